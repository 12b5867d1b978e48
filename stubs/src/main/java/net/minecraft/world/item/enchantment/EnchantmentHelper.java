// Stand-in for Minecraft.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.ItemStack;

import java.util.function.Consumer;

public class EnchantmentHelper {

    public static void updateEnchantments(ItemStack stack, Consumer<ItemEnchantments.Mutable> updater) {
        ItemEnchantments.Mutable enchantments = new ItemEnchantments.Mutable(stack.getEnchantments());
        updater.accept(enchantments);
        stack.setEnchantments(enchantments.toImmutable());
    }
}
