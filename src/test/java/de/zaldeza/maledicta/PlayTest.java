/*
 * Plays the mod's features in the world that Game builds: storing and passing on curses at the
 * rod, the rod's client sync and save round trip, and what breaking the rod does. It also covers
 * the fortress room, the storm's phases, the storm command, and the client's storm, dark-sky and
 * heartbeat effects. Tests set ModConfig static fields directly to fix timings and counts, and
 * they move time only through tick.
 */
package de.zaldeza.maledicta;

import de.zaldeza.maledicta.ModConfig.MaledictusAufero;
import de.zaldeza.maledicta.blocks.MaledictusAuferoBlockEntity;
import de.zaldeza.maledicta.client.*;
import de.zaldeza.maledicta.data.*;
import de.zaldeza.maledicta.lightning.*;
import de.zaldeza.maledicta.network.*;
import de.zaldeza.maledicta.storm.*;
import de.zaldeza.maledicta.structure.FortressRodRoom;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelTargetBundle;
import net.minecraft.core.*;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class PlayTest extends Game {

    /**
     * JUnit builds a new instance for each test, so every test gets its own rod at (0, 64, 0) in
     * the overworld.
     */
    final MaledictusAuferoBlockEntity rod = this.rod(this.overworld, 0);
    final Minecraft client = Minecraft.getInstance();

    @Test
    void itemUsedOnTheRodLosesItsCursesIntoItAndAFullRodPassesItsOldestOn() {
        ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
        sword.enchant(this.vanishing, 1);
        var hit = new BlockHitResult(Vec3.ZERO, Direction.UP, this.rod.getBlockPos(), false);
        assertEquals(InteractionResult.SUCCESS, this.rod.getBlockState().useItemOn(sword, this.overworld, this.player(this.overworld, 2, null), InteractionHand.MAIN_HAND, hit));
        assertEquals(List.of(0, 1), List.of(sword.getEnchantmentLevel(this.vanishing), curses(this.rod).size()));
        MaledictusAufero.curseCapacity = 1;
        // With capacity cut to 1 and a curse already inside, storing fails while the only player,
        // at x 2, has an empty helmet slot.
        assertFalse(this.rod.store(this.overworld, this.vanishing, 2));
        var player = this.player(this.overworld, 3, Items.DIAMOND_HELMET);
        // With a helmeted player at x 3, storing succeeds: the helmet takes the old level-1 curse
        // and the rod keeps only the new level-2 one.
        assertTrue(this.rod.store(this.overworld, this.vanishing, 2));
        assertEquals(List.of(1, 2), List.of(player.getItemBySlot(EquipmentSlot.HEAD).getEnchantmentLevel(this.vanishing), curses(this.rod).getFirst().get("level")));
    }

    @Test
    void rodSavesLoadsAndTellsItsClientCopyWhichThrowsArcs() {
        for (int i = 0; i < 32; i++) {
            // Builds a stone wall 8 wide and 4 high three blocks south of the rod: i 0 lands at
            // (-4, 64, 3) and i 31 at (3, 67, 3).
            this.overworld.setBlock(new BlockPos(i % 8 - 4, 64 + i / 8, 3), Blocks.STONE.defaultBlockState(), 3);
        }
        // Once the client has a level, Game.tick runs client ticks instead of server ticks.
        this.client.join(this.player(this.overworld, 2, null));
        this.rod.store(this.overworld, this.vanishing, 2);
        this.rod.setPrefillEnchantments(new MaledictusAuferoBlockEntity.PrefillEnchantments(EnchantmentTagsProvider.PREFILLED_ROD_ENCHANTMENTS));
        this.tick(10);
        assertTrue(this.client.level.entities.stream().anyMatch(e -> e instanceof LightningArcEntity && e.getId() < 0));
        var tag = this.rod.saveWithFullMetadata(null);
        // loadStatic builds a second block entity from the saved tag. Its save must equal the
        // first, so every field written, prefill enchantments included, has to be read back.
        assertEquals(tag, BlockEntity.loadStatic(this.rod.getBlockPos(), this.rod.getBlockState(), tag, this.overworld.registryAccess()).saveWithFullMetadata(null));
    }

    @Test
    void brokenRodStrikesSpreadsItsCursesExplodesAndDarkensTheSky() {
        var near = this.player(this.overworld, 1, Items.DIAMOND_HELMET);
        var outer = this.player(this.overworld, 20, Items.DIAMOND_HELMET);
        this.rod.store(this.overworld, this.vanishing, 1);
        this.rod.store(this.overworld, this.vanishing, 1);
        // Replacing the rod with air breaks it; every check below follows at once, with no tick in
        // between.
        this.overworld.setBlock(this.rod.getBlockPos(), Blocks.AIR.defaultBlockState(), 3);
        // Only near's helmet, one block away, gains the curse; outer at x 20 gets none but still
        // receives the dark-sky message.
        assertEquals(List.of(1, 0), List.of(near.getItemBySlot(EquipmentSlot.HEAD).getEnchantmentLevel(this.vanishing), outer.getItemBySlot(EquipmentSlot.HEAD).getEnchantmentLevel(this.vanishing)));
        assertEquals("maledicta.aufero", near.getLastDamageSource().type().msgId());
        assertEquals(new DarkSkyEffect.Message(200), outer.received.getLast());
        assertEquals(2, this.overworld.entities.stream().filter(e -> e instanceof ColoredLightningBoltEntity).count());
        assertTrue(this.overworld.entities.stream().anyMatch(e -> e instanceof ItemEntity book && book.getY() == 128));
    }

    @Test
    void fortressRoomIsBuiltInsideItsChunkWithAFilledRod() {
        ModConfig.FortressRoom.minCurses = ModConfig.FortressRoom.maxCurses = 5;
        MaledictusAufero.Decay.interval = 1;
        // The lambda reports which existing piece overlaps a box: null lets the room be created,
        // while answering with the room itself makes a second one at that spot come back null.
        FortressRodRoom room = FortressRodRoom.createPiece(box -> null, 0, 64, 0, Direction.SOUTH, 1);
        assertNull(FortressRodRoom.createPiece(box -> room, 0, 64, 0, Direction.SOUTH, 1));
        room.postProcess(this.nether, null, null, this.nether.getRandom(), new BoundingBox(0, 0, 0, 15, 255, 15), null, null);
        // The chest at (1, 66, 7) gets the fortress room loot table, and the nether holds exactly
        // a wither skeleton then a blaze, both persistent.
        assertEquals(ChestLootProvider.FORTRESS_ROD_ROOM, this.nether.getBlockState(new BlockPos(1, 66, 7)).getValue(Blocks.LOOT_TABLE));
        assertEquals(List.of(EntityType.WITHER_SKELETON, EntityType.BLAZE), this.nether.entities.stream().map(Entity::getType).toList());
        assertTrue(this.nether.entities.stream().allMatch(guard -> ((Mob) guard).isPersistenceRequired()));
        this.tick(3);
        // Fixing min and max at 5 is why the room's rod must hold exactly five curses here.
        assertEquals(5, curses((MaledictusAuferoBlockEntity) this.nether.getBlockEntity(new BlockPos(1, 67, 5))).size());
    }

    /**
     * Looked up on every call, so the checks after the save read whatever CurseStorm.get returns
     * at that point.
     */
    CurseStorm storm() {
        return CurseStorm.get(this.nether);
    }

    @Test
    void stormCyclesSyncsSurvivesAReloadAndStrikesRods() {
        // Every phase lasts exactly 3 ticks, because min and max are both set to 3.
        ModConfig.CurseStorm.Interval.max = ModConfig.CurseStorm.Brewing.max = ModConfig.CurseStorm.Duration.max = ModConfig.CurseStorm.clearing = 3;
        ModConfig.CurseStorm.Interval.min = ModConfig.CurseStorm.Brewing.min = ModConfig.CurseStorm.Duration.min = 3;
        ServerPlayer player = this.player(this.nether, 0, null);
        // A LinkedHashSet keeps each phase once, in first-seen order, so the list check proves the
        // order of phases across the 13 ticks.
        Set<StormPhase> phases = new LinkedHashSet<>();
        for (int i = 0; i < 13; i++) {
            this.tick(1);
            phases.add(this.storm().phase());
        }
        assertEquals(List.of(StormPhase.CALM, StormPhase.BREWING, StormPhase.ACTIVE, StormPhase.CLEARING), List.copyOf(phases));
        assertEquals(6, player.received.size());
        // A player newly logged into the overworld first gets a sync message marked as not
        // tracked.
        assertFalse(((CurseStormSync.Message) this.player(this.overworld, 1, null).received.getFirst()).tracked());
        ModConfig.CurseStorm.Duration.min = 100;
        this.storm().setPhase(this.nether, StormPhase.ACTIVE);
        // The storm is forced into ACTIVE before the save, and the phase must still read ACTIVE
        // afterwards.
        this.nether.getDataStorage().saveAndJoin();
        assertEquals(StormPhase.ACTIVE, this.storm().phase());

        ModConfig.CurseStorm.strikeInterval = 1;
        ModConfig.MaledictusAufero.Decay.interval = 10;
        var rod = this.rod(this.nether, 0);
        rod.store(this.nether, this.vanishing, 2);
        this.tick(5);
        // Decay runs every 10 ticks and only 5 pass, so the drop from level 2 to 1 is expected
        // from storm strikes.
        assertEquals(1, curses(rod).getFirst().get("level"));
        // `>> 16` keeps the red byte of a 0xRRGGBB colour. For example, 0xC02020 >> 16 is 0xC0,
        // which is 192 and above 0x80.
        assertTrue(this.nether.entities.stream().anyMatch(e -> e instanceof ColoredLightningBoltEntity bolt && bolt.getColor() >> 16 > 0x80));
    }

    @Test
    void commandStartsStopsAndTellsTheStatusToOperatorsOnly() {
        ServerPlayer op = this.player(this.overworld, 0, null);
        op.permissionLevel = 2;
        // Runs start, status, stop and stop in order; the second stop finds the storm already
        // clearing.
        for (String command : List.of("start", "status", "stop", "stop")) {
            this.server.getCommands().performPrefixedCommand(op.createCommandSourceStack(), "/maledicta storm " + command);
        }
        this.server.getCommands().performPrefixedCommand(this.player(this.overworld, 1, null).createCommandSourceStack(), "/maledicta storm start");
        // The phase is still CLEARING, so the non-operator's start changed nothing.
        assertEquals(StormPhase.CLEARING, this.storm().phase());
        // Message 0 answers start and message 1 is the status with any whole number of seconds;
        // messages 2 and 3 answer the two stops.
        assertTrue(op.messages.get(1).getString().matches("Curse Storm: raging, \\d+ seconds left"));
        assertEquals("[The Curse Storm is clearing, No Curse Storm is brewing or raging]", op.messages.subList(2, 4).toString());
    }

    @Test
    void clientEasesIntoTheStormWithFogAshAndCues() {
        this.client.join(this.player(this.nether, 0, null));
        this.tick(1);
        this.storm().setPhase(this.nether, StormPhase.BREWING);
        this.storm().setPhase(this.nether, StormPhase.ACTIVE);
        this.tick(10);
        // Ten ticks into ACTIVE, the intensity is 0.1, not full, and disconnecting later drops it
        // to exactly 0.
        assertEquals(0.1F, CurseStormClient.intensity(1), 1e-4);
        assertTrue(this.client.level.effects.containsAll(List.of(SoundEvents.ELDER_GUARDIAN_CURSE, net.minecraft.core.particles.ParticleTypes.ASH)));
        this.client.disconnect();
        assertEquals(0, CurseStormClient.intensity(1));
    }

    @Test
    void darkSkyAndHeartbeatShowOnTheClient() {
        ServerPlayer player = this.player(this.overworld, 0, null);
        this.client.join(player);
        PacketDistributor.sendToPlayer(player, new HeartbeatEffect.Message(true));
        PacketDistributor.sendToPlayer(player, new DarkSkyEffect.Message(200));
        this.tick(6);
        // After 6 ticks the FOV modifier is below 0.99 and the rain level is still under 0.2;
        // thunder must reach 1 by tick 100.
        assertTrue(this.client.fov.getNewFovModifier() < 0.99F && DarkSky.WEATHER.rainLevel() < 0.2F);
        this.tick(94);
        assertEquals(1, DarkSky.WEATHER.thunderLevel());
        var uniforms = this.client.getShaderManager().getPostChain(Identifier.parse("maledicta:doom_pulse"), LevelTargetBundle.MAIN_TARGETS).passes.getFirst().customUniforms.get("DoomConfig");
        // getFloat(4) reads at byte offset 4, the second float of DoomConfig, since each float
        // takes 4 bytes and is 4-aligned.
        assertEquals(0.495F, uniforms.data.getFloat(4), 0.001F);
    }
}
