// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.world.item.enchantment.*;

import java.util.*;

public class ItemStack {

    public static final ItemStack EMPTY = new ItemStack(null);

    private final Item item;
    private Map<Holder<Enchantment>, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(Item item) { this.item = item; }
    /**
     * In this stub a stack is empty only when item is null; Minecraft also treats air and a count
     * of zero or less as empty.
     */
    public boolean isEmpty() { return this.item == null; }
    public Item getItem() { return this.item; }
    public boolean supportsEnchantment(Holder<Enchantment> enchantment) { return enchantment.value().isSupportedItem(this); }
    public void enchant(Holder<Enchantment> enchantment, int level) { this.enchantments.merge(enchantment, level, Math::max); }
    public int getEnchantmentLevel(Holder<Enchantment> enchantment) { return this.enchantments.getOrDefault(enchantment, 0); }
    public ItemEnchantments getEnchantments() { return new ItemEnchantments(Map.copyOf(this.enchantments)); }
    public void setEnchantments(ItemEnchantments enchantments) { this.enchantments = new LinkedHashMap<>(enchantments.levels()); }
}
