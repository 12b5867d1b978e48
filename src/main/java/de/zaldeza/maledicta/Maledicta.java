/*
 * Mod entry point: the constructor records the single instance, registers the common and client
 * configs and the packet channel, then hooks registry filling on the mod bus and storm ticking,
 * the storm command and storm syncing on the game bus. Each server level's CurseStorm is ticked
 * after every level tick, and a player's client receives the storm state again whenever they log
 * in or change dimension. The instance must exist before any registration or data key class loads,
 * since their static fields build ids through getInstance().
 */
package de.zaldeza.maledicta;

import de.zaldeza.maledicta.network.ModNetwork;
import de.zaldeza.maledicta.registration.ModBlockEntities;
import de.zaldeza.maledicta.registration.ModBlocks;
import de.zaldeza.maledicta.registration.ModEntities;
import de.zaldeza.maledicta.registration.ModSoundEvents;
import de.zaldeza.maledicta.registration.ModStructurePieces;
import de.zaldeza.maledicta.storm.CurseStorm;
import de.zaldeza.maledicta.storm.CurseStormCommand;

import javax.annotation.Nonnull;

import net.minecraft.commands.Commands;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.moddingx.libx.config.ConfigManager;
import org.moddingx.libx.mod.ModX;

@Mod("maledicta")
public final class Maledicta extends ModX {

    private static Maledicta instance;

    public Maledicta(IEventBus eventBus) {
        // Assigned first because ModBlocks, ModEntities and the data key classes call
        // getInstance().id(...) in their static initializers, which would fail on a null instance.
        instance = this;

        ConfigManager.registerConfig(this.id("common"), ModConfig.class, false);
        ConfigManager.registerConfig(this.id("client"), ClientConfig.class, true);
        new ModNetwork(this);

        // Registry filling is a mod-bus event, so it goes on the bus handed to the constructor;
        // the other listeners are game events on NeoForge.EVENT_BUS.
        eventBus.addListener(RegisterEvent.class, this::register);
        NeoForge.EVENT_BUS.addListener(LevelTickEvent.Post.class, this::tickStorm);
        // Builds the /maledicta root with the subcommands from CurseStormCommand as its children.
        NeoForge.EVENT_BUS.addListener(RegisterCommandsEvent.class, event -> event.getDispatcher().register(Commands.literal("maledicta").then(CurseStormCommand.register())));
        NeoForge.EVENT_BUS.addListener(PlayerEvent.PlayerLoggedInEvent.class, event -> this.syncStorm(event.getEntity()));
        NeoForge.EVENT_BUS.addListener(PlayerEvent.PlayerChangedDimensionEvent.class, event -> this.syncStorm(event.getEntity()));
    }

    @Nonnull
    public static Maledicta getInstance() {
        return instance;
    }

    @Nonnull
    public Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(this.modid, path);
    }

    /**
     * The suppliers hand back the prebuilt static objects, so ModBlocks and the other registration
     * classes first load here, after the instance exists. The block, its item and its block entity
     * type share one id.
     */
    private void register(RegisterEvent event) {
        Identifier rod = this.id("maledictus_aufero");
        event.register(Registries.BLOCK, rod, () -> ModBlocks.maledictusAufero);
        // The item's properties carry an id key equal to the id it is registered under.
        event.register(Registries.ITEM, rod, () -> new BlockItem(ModBlocks.maledictusAufero, new Item.Properties().setId(ResourceKey.create(Registries.ITEM, rod))));
        event.register(Registries.BLOCK_ENTITY_TYPE, rod, () -> ModBlockEntities.maledictusAufero);
        event.register(Registries.ENTITY_TYPE, this.id("lightning_bolt"), () -> ModEntities.lightningBolt);
        event.register(Registries.ENTITY_TYPE, this.id("lightning_arc"), () -> ModEntities.lightningArc);
        event.register(Registries.SOUND_EVENT, this.id("heartbeat"), () -> ModSoundEvents.heartbeat);
        event.register(Registries.STRUCTURE_PIECE, this.id("fortress_rod_room"), () -> ModStructurePieces.fortressRodRoom);
    }

    private void tickStorm(LevelTickEvent.Post event) {
        // Client levels are skipped, and a null storm means this level has none to tick.
        if (event.getLevel() instanceof ServerLevel level) {
            CurseStorm storm = CurseStorm.get(level);
            if (storm != null) {
                storm.tick(level);
            }
        }
    }

    private void syncStorm(Player player) {
        if (player instanceof ServerPlayer serverPlayer) {
            CurseStorm.syncTo(serverPlayer);
        }
    }
}
