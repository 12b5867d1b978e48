// Stand-in for Minecraft.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import net.minecraft.nbt.CompoundTag;

import java.util.Optional;

public record ValueInput(CompoundTag tag) {

    public float getFloatOr(String key, float defaultValue) { return this.tag.get(key) instanceof Number value ? value.floatValue() : defaultValue; }
    public boolean getBooleanOr(String key, boolean defaultValue) { return this.tag.get(key) instanceof Boolean value ? value : defaultValue; }

    public <T> Optional<T> read(String key, Codec<T> codec) {
        try {
            return Optional.ofNullable(this.tag.get(key)).map(codec::decode);
        } catch (RuntimeException e) {
            return Optional.empty();
        }
    }
}
