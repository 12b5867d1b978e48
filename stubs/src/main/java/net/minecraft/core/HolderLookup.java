// Stand-in for Minecraft.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface HolderLookup {

    interface Provider {

        default <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) { return Registry.of(key); }
    }
}
