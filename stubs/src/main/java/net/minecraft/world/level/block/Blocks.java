// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {

    public static final Block AIR = register("air");
    public static final Block STONE = register("stone");
    public static final Block NETHER_BRICKS = register("nether_bricks");
    public static final Block NETHER_BRICK_FENCE = register("nether_brick_fence");
    public static final Block SOUL_SAND = register("soul_sand");
    public static final Block SOUL_FIRE = register("soul_fire");
    public static final Block SOUL_LANTERN = register("soul_lantern");
    public static final Block CRYING_OBSIDIAN = register("crying_obsidian");
    public static final Block CHEST = register("chest");
    /**
     * In this stub a chest's loot table is a block state property; Minecraft keeps it on the
     * chest's block entity.
     */
    public static final Property<ResourceKey<LootTable>> LOOT_TABLE = new Property<>("loot_table");

    private static Block register(String name) {
        return Registry.register(Registry.of(Registries.BLOCK), Identifier.withDefaultNamespace(name), new Block(BlockBehaviour.Properties.of()));
    }
}
