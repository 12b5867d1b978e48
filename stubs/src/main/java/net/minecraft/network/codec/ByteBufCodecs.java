// Stand-in for Minecraft.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

import java.util.function.*;

public interface ByteBufCodecs {

    StreamCodec<ByteBuf, Boolean> BOOL = new StreamCodec<>(ByteBuf::writeBoolean, ByteBuf::readBoolean);
    /**
     * Writes a fixed four-byte int, not Minecraft's variable-length VarInt.
     */
    StreamCodec<ByteBuf, Integer> VAR_INT = new StreamCodec<>(ByteBuf::writeInt, ByteBuf::readInt);

    static <T> StreamCodec<ByteBuf, T> idMapper(IntFunction<T> byId, ToIntFunction<T> toId) {
        return new StreamCodec<>((buffer, value) -> VAR_INT.encode(buffer, toId.applyAsInt(value)), buffer -> byId.apply(VAR_INT.decode(buffer)));
    }
}
