// Stand-in for Minecraft.
package net.minecraft.network;

import io.netty.buffer.*;

public class RegistryFriendlyByteBuf extends DuplicatedByteBuf {

    /**
     * Holds no registry access, unlike Minecraft's.
     */
    public RegistryFriendlyByteBuf(ByteBuf source) { super(source); }
}
