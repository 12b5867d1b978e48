/*
 * Test base that builds a fresh server per instance, holding an overworld and a nether. Its
 * helpers are combined by the tests: log in a player with a chosen helmet, place the rod block and
 * return its block entity, read the curse list a rod saves, and advance time. The mod loads once
 * for the whole run in the static block. Each constructor drops any client connection and
 * registers both configs.
 */
package de.zaldeza.maledicta;

import de.zaldeza.maledicta.blocks.MaledictusAuferoBlockEntity;
import de.zaldeza.maledicta.registration.ModBlocks;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

import org.moddingx.libx.config.ConfigManager;

// A game started through the stand-in's loader, logged out, with the configs as their files hold them.
class Game {

    static {
        // A static initialiser runs once per class load, so every Game instance shares this one
        // mod load.
        ModLoader.load(Dist.CLIENT);
    }

    final MinecraftServer server = new MinecraftServer(Level.OVERWORLD, Level.NETHER);
    final ServerLevel overworld = this.server.getLevel(Level.OVERWORLD);
    final ServerLevel nether = this.server.getLevel(Level.NETHER);
    final Holder<Enchantment> vanishing = Registry.<Enchantment>of(Registries.ENCHANTMENT).getOrThrow(Enchantments.VANISHING_CURSE);

    Game() {
        Minecraft.getInstance().disconnect();
        ConfigManager.registerConfig(Maledicta.getInstance().id("common"), ModConfig.class, false);
        ConfigManager.registerConfig(Maledicta.getInstance().id("client"), ClientConfig.class, true);
    }

    ServerPlayer player(ServerLevel level, double x, Item helmet) {
        // x sets both the name and the spot. For example, x 2.0 gives "P2.0" standing at (2.5, 64,
        // 0.5), on the z 0 row where the rod helper places rods.
        ServerPlayer player = this.server.login("P" + x, level, new Vec3(x + 0.5, 64, 0.5));
        player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(helmet));
        return player;
    }

    MaledictusAuferoBlockEntity rod(ServerLevel level, int x) {
        // Flag 3 updates neighbours and notifies clients; the cast below expects this block's
        // entity to be a MaledictusAuferoBlockEntity.
        level.setBlock(new BlockPos(x, 64, 0), ModBlocks.maledictusAufero.defaultBlockState(), 3);
        return (MaledictusAuferoBlockEntity) level.getBlockEntity(new BlockPos(x, 64, 0));
    }

    static List<Map<String, Object>> curses(MaledictusAuferoBlockEntity rod) {
        return (List<Map<String, Object>>) rod.saveWithFullMetadata(null).get("curses");
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            if (Minecraft.getInstance().level != null) {
                Minecraft.getInstance().runTick();
            } else {
                this.server.tick();
            }
        }
    }
}
