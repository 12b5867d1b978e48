// Stand-in for Minecraft.
package net.minecraft.core;

import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;

import java.util.Set;

public record Holder<T>(Identifier id, T value, Set<TagKey<T>> tags) {

    public boolean is(TagKey<T> tag) { return this.tags.contains(tag); }
    public String getRegisteredName() { return this.id.toString(); }
}
