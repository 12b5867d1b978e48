// Stand-in for Minecraft.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Holder;

import java.util.*;

public record ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) {

    public Set<Holder<Enchantment>> keySet() { return this.levels.keySet(); }
    public int getLevel(Holder<Enchantment> enchantment) { return this.levels.getOrDefault(enchantment, 0); }

    public static class Mutable {

        private final Map<Holder<Enchantment>, Integer> levels;

        public Mutable(ItemEnchantments enchantments) { this.levels = new HashMap<>(enchantments.levels); }
        public ItemEnchantments toImmutable() { return new ItemEnchantments(Map.copyOf(this.levels)); }

        /**
         * No cap at 255 here, unlike Minecraft.
         */
        public void set(Holder<Enchantment> enchantment, int level) {
            if (level <= 0) {
                this.levels.remove(enchantment);
            } else {
                this.levels.put(enchantment, level);
            }
        }
    }
}
