// Stand-in for LibX.
package org.moddingx.libx.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.PacketDistributor;
import org.moddingx.libx.mod.ModX;

public abstract class NetworkX {

    protected NetworkX(ModX mod) { this.registerPackets(); }
    protected abstract void registerPackets();
    protected <T extends CustomPacketPayload> void register(PacketHandler<T> handler) { PacketDistributor.register(handler); }
}
