// Stand-in for Minecraft.
package net.minecraft.util;

import com.mojang.serialization.Codec;

public class ExtraCodecs {

    public static final Codec<Integer> POSITIVE_INT = Codec.INT.xmap(value -> {
        // Throws in this stub; Minecraft's codec returns an error result instead.
        if (value <= 0) throw new IllegalArgumentException("Value must be positive: " + value);
        return value;
    }, value -> value);
}
