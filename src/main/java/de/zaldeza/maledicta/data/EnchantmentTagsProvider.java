/*
 * Tag key for prefilled_rod_enchantments in the mod's namespace, built at class load, so the mod
 * instance must exist.
 */
package de.zaldeza.maledicta.data;

import de.zaldeza.maledicta.Maledicta;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.enchantment.Enchantment;

public class EnchantmentTagsProvider {

    public static final TagKey<Enchantment> PREFILLED_ROD_ENCHANTMENTS = TagKey.create(Registries.ENCHANTMENT, Maledicta.getInstance().id("prefilled_rod_enchantments"));
}
