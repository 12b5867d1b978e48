// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;

public class Items {

    public static final Item ENCHANTED_BOOK = register("enchanted_book");
    public static final Item DIAMOND_SWORD = register("diamond_sword");
    public static final Item DIAMOND_HELMET = register("diamond_helmet");

    private static Item register(String name) {
        return Registry.register(Registry.of(Registries.ITEM), Identifier.withDefaultNamespace(name), new Item(new Item.Properties()));
    }
}
