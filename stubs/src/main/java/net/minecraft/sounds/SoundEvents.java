// Stand-in for Minecraft.
package net.minecraft.sounds;

import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;

public class SoundEvents {

    public static final Holder<SoundEvent> AMBIENT_BASALT_DELTAS_MOOD = register("ambient.basalt_deltas.mood");
    public static final SoundEvent LIGHTNING_BOLT_THUNDER = register("entity.lightning_bolt.thunder").value();
    public static final SoundEvent LIGHTNING_BOLT_IMPACT = register("entity.lightning_bolt.impact").value();
    public static final SoundEvent ELDER_GUARDIAN_CURSE = register("entity.elder_guardian.curse").value();
    public static final SoundEvent BEACON_DEACTIVATE = register("block.beacon.deactivate").value();

    private static Holder<SoundEvent> register(String name) {
        Identifier id = Identifier.withDefaultNamespace(name);
        return Registry.registerForHolder(Registry.of(Registries.SOUND_EVENT), id, SoundEvent.createVariableRangeEvent(id));
    }
}
