// Stand-in for Minecraft.
package net.minecraft.world.item.enchantment;

import com.mojang.serialization.Codec;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.world.item.ItemStack;

import java.util.function.Predicate;

public record Enchantment(int getMaxLevel, Predicate<ItemStack> supportedItems) {

    public static final Codec<Holder<Enchantment>> CODEC = Codec.STRING.xmap(
            id -> Registry.<Enchantment>of(Registries.ENCHANTMENT).getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, Identifier.parse(id))),
            Holder::getRegisteredName);

    public boolean isSupportedItem(ItemStack stack) { return this.supportedItems.test(stack); }
}
