package de.zaldeza.maledicta.client;

import de.zaldeza.maledicta.ClientConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ComputeFovModifierEvent;

/**
 * Client-side doom heartbeat. It tracks the doom sequence's {@link #progress} for the shader and computes a
 * heartbeat {@link #pulse} from a fixed beat table, which also nudges the FOV in time with the beats.
 * When deactivated, the progress fades back to zero from where it left off.
 */
@EventBusSubscriber(modid = "maledicta", value = Dist.CLIENT)
public class DoomEffects {

    /** {@code {first beat, second beat, strength}}, beat times in seconds. */
    private static final float[][] BEATS = {
            {0.200F, 0.493F, 0.85F},
            {1.337F, 1.626F, 0.80F},
            {2.433F, 2.717F, 0.85F},
            {3.462F, 3.740F, 0.82F},
            {4.423F, 4.696F, 0.89F},
            {5.336F, 5.599F, 1.04F},
            {6.184F, 6.451F, 0.98F},
            {6.997F, 7.254F, 0.97F},
            {7.777F, 8.021F, 1.09F},
            {8.477F, 8.735F, 1.11F},
            {9.129F, 9.376F, 1.07F},
            {9.750F, 9.993F, 1.18F}
    };

    private static final float DUB_STRENGTH = 0.7F;

    private static final float COUNTDOWN = 10F;
    private static final float FADE_OUT = 2F;
    /** Seconds subtracted from the elapsed time so the pulse lines up with the sound. */
    private static final float SOUND_DELAY = 0.05F;

    private static final float ATTACK = 0.02F;
    private static final float DECAY = 0.10F;
    private static final float ZOOM = 0.07F;
    private static final float ENVELOPE_PEAK = envelopePeak();

    private static long startTick = -1;
    private static double fadeStart = -1;
    private static float fadeFrom;

    /** Arms the heartbeat while the player is doomed; disarming fades it out over {@link #FADE_OUT} seconds. */
    public static void setActive(boolean active) {
        Minecraft mc = Minecraft.getInstance();
        if (active) {
            startTick = mc.level != null ? mc.level.getGameTime() : -1;
            fadeStart = -1;
        } else if (fadeStart < 0) {
            float progress = DoomEffects.progress();
            // A NaN progress means the sequence was off, so there is nothing to fade from.
            if (!Float.isNaN(progress)) {
                fadeFrom = progress;
                fadeStart = now();
            }
            startTick = -1;
        }
    }

    /** The FOV nudge in time with the pulse, gated by the {@code heartbeatZoom} client config. */
    @SubscribeEvent
    public static void onFov(ComputeFovModifierEvent event) {
        if (!ClientConfig.heartbeatZoom) {
            return;
        }

        if (event.getPlayer() != Minecraft.getInstance().player) {
            return;
        }

        float pulse = pulse();
        if (pulse > 0) {
            // A full pulse narrows the FOV by 7%.
            event.setNewFovModifier(event.getNewFovModifier() * (1 - ZOOM * pulse));
        }
    }

    @SubscribeEvent
    public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        reset();
    }

    /** The doom-sequence progress for the shader, or {@link Float#NaN} when off. */
    protected static float progress() {
        Minecraft mc = Minecraft.getInstance();
        if (startTick < 0 && fadeStart < 0 || mc.level == null || mc.player == null || !mc.player.isAlive()) {
            reset();
            return Float.NaN;
        }
        if (fadeStart >= 0) {
            // now() counts ticks, so FADE_OUT * 20 is the fade length in ticks. For example, 20
            // ticks into the fade gives 0.5.
            float fade = (float) ((now() - fadeStart) / (FADE_OUT * 20));
            if (fade >= 1) {
                reset();
                return Float.NaN;
            }
            // Clamping at zero keeps the result at or below fadeFrom if game time is ever earlier
            // than fadeStart.
            return fadeFrom * (1 - Math.max(fade, 0));
        }

        float time = elapsed();
        return Float.isNaN(time) ? Float.NaN : Mth.clamp(time / COUNTDOWN, 0, 1);
    }

    /** The heartbeat pulse, {@code 0} while fading out or when off. */
    protected static float pulse() {
        if (fadeStart >= 0) {
            return 0;
        }

        float time = elapsed();
        return Float.isNaN(time) ? 0 : intensity(time);
    }

    private static void reset() {
        startTick = -1;
        fadeStart = -1;
    }

    private static double now() {
        Minecraft mc = Minecraft.getInstance();
        // The partial tick keeps values smooth between ticks on every frame.
        return mc.level == null ? 0 : mc.level.getGameTime() + (double) mc.getDeltaTracker().getGameTimeDeltaPartialTick(false);
    }

    private static float elapsed() {
        Minecraft mc = Minecraft.getInstance();
        if (startTick < 0 || mc.level == null || mc.player == null || !mc.player.isAlive()) {
            return Float.NaN;
        }

        // Ticks become seconds before the delay is taken off. For example, 100 ticks after start
        // gives 4.95 s.
        float time = (float) ((now() - startTick) / 20F - SOUND_DELAY);
        // The beat track ends 12 s in, after the countdown plus the fade time.
        if (time > COUNTDOWN + FADE_OUT) {
            reset();
            return Float.NaN;
        }

        return time;
    }

    private static float intensity(float time) {
        float pulse = 0;
        for (float[] beat : BEATS) {
            pulse += beat[2] * envelope(time - beat[0]);
            pulse += beat[2] * DUB_STRENGTH * envelope(time - beat[1]);
        }
        // Loudness ramps from 0.45 at the start to 1 at the end of the countdown. At 5 s it is
        // 0.725.
        float level = 0.45F + 0.55F * Mth.clamp(time / COUNTDOWN, 0, 1);
        // Dividing by the peak lets a lone beat of strength 1 reach exactly 1 before scaling.
        // Overlapping beats are clamped.
        return Mth.clamp(pulse / ENVELOPE_PEAK * level, 0, 1);
    }

    private static float envelope(float time) {
        if (time < 0) {
            return 0;
        }
        return (1 - (float) Math.exp(-time / ATTACK)) * (float) Math.exp(-time / DECAY);
    }

    // The envelope's maximum lies at ATTACK * ln((ATTACK + DECAY) / ATTACK)
    private static float envelopePeak() {
        // This is where the derivative is zero. Here 0.02 * ln(6) gives about 0.036 s.
        float peakTime = ATTACK * (float) Math.log((ATTACK + DECAY) / ATTACK);
        return envelope(peakTime);
    }
}
