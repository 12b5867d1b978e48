// Stand-in for Minecraft.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import net.minecraft.nbt.CompoundTag;

public record ValueOutput(CompoundTag tag) {

    public <T> void store(String key, Codec<T> codec, T value) { this.tag.put(key, codec.encode(value)); }
    public void putFloat(String key, float value) { this.tag.put(key, value); }
    public void putBoolean(String key, boolean value) { this.tag.put(key, value); }
}
