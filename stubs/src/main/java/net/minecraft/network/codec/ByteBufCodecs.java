// Stand-in for Minecraft.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

import java.util.function.*;

public interface ByteBufCodecs {

    StreamCodec<ByteBuf, Boolean> BOOL = new StreamCodec<>(ByteBuf::writeBoolean, ByteBuf::readBoolean);
    StreamCodec<ByteBuf, Integer> VAR_INT = new StreamCodec<>((buffer, value) -> {
        for (int rest = value; ; rest >>>= 7) {
            buffer.writeByte(rest & 0x7F | ((rest & ~0x7F) != 0 ? 0x80 : 0));
            if ((rest & ~0x7F) == 0) return;
        }
    }, buffer -> {
        int value = 0;
        for (int shift = 0, b = 0x80; (b & 0x80) != 0; shift += 7) {
            b = buffer.readByte();
            value |= (b & 0x7F) << shift;
        }
        return value;
    });

    static <T> StreamCodec<ByteBuf, T> idMapper(IntFunction<T> byId, ToIntFunction<T> toId) {
        return new StreamCodec<>((buffer, value) -> VAR_INT.encode(buffer, toId.applyAsInt(value)), buffer -> byId.apply(VAR_INT.decode(buffer)));
    }
}
