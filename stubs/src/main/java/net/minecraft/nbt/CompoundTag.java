// Stand-in for Minecraft.
package net.minecraft.nbt;

import java.util.LinkedHashMap;

/**
 * A map of plain objects here, unlike Minecraft's typed NBT tags.
 */
public class CompoundTag extends LinkedHashMap<String, Object> {

    public void putBoolean(String key, boolean value) { this.put(key, value); }
}
