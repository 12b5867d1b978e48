/*
 * Resource key of the fortress rod room chest loot table, under the mod's namespace; building it
 * needs the mod instance.
 */
package de.zaldeza.maledicta.data;

import de.zaldeza.maledicta.Maledicta;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

public class ChestLootProvider {

    public static final ResourceKey<LootTable> FORTRESS_ROD_ROOM = ResourceKey.create(Registries.LOOT_TABLE, Maledicta.getInstance().id("chests/fortress_rod_room"));
}
