// Stand-in for Minecraft.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonObject;

public record LootTable(JsonObject json) {
}
