// Stand-in for Minecraft.
package net.minecraft.tags;

import com.mojang.serialization.Codec;
import net.minecraft.core.Registry;
import net.minecraft.resources.*;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, Identifier location) {

    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier location) { return new TagKey<>(registry, location); }

    public static <T> Codec<TagKey<T>> hashedCodec(ResourceKey<? extends Registry<T>> registry) {
        // In this stub decoding drops the first character without checking it; Minecraft rejects
        // text with no leading '#'.
        return Codec.STRING.xmap(id -> create(registry, Identifier.parse(id.substring(1))), tag -> "#" + tag.location());
    }
}
