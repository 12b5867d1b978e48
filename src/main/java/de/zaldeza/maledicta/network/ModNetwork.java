/*
 * Packet channel for the mod: registerPackets adds the storm sync, dark sky and heartbeat packet
 * types through LibX's NetworkX, and the static helpers send one message to a single player.
 */
package de.zaldeza.maledicta.network;

import de.zaldeza.maledicta.storm.StormPhase;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;

import org.moddingx.libx.mod.ModX;
import org.moddingx.libx.network.NetworkX;

public class ModNetwork extends NetworkX {

    public ModNetwork(ModX mod) {
        super(mod);
    }

    @Override
    protected void registerPackets() {
        this.register(new CurseStormSync());
        this.register(new DarkSkyEffect());
        this.register(new HeartbeatEffect());
    }

    /**
     * Sends the whole storm state in one message, so the client gets the phase together with its
     * tick counts.
     */
    public static void curseStorm(ServerPlayer player, boolean tracked, StormPhase phase, int ticksLeft, int phaseLength) {
        PacketDistributor.sendToPlayer(player, new CurseStormSync.Message(tracked, phase, ticksLeft, phaseLength));
    }

    public static void darkSky(ServerPlayer player, int ticks) {
        PacketDistributor.sendToPlayer(player, new DarkSkyEffect.Message(ticks));
    }
}
