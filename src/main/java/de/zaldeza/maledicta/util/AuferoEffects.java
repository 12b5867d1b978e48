package de.zaldeza.maledicta.util;

import com.google.common.collect.Lists;

import de.zaldeza.maledicta.ModConfig;
import de.zaldeza.maledicta.blocks.LeveledEnchantment;
import de.zaldeza.maledicta.data.DamageTypeProvider;
import de.zaldeza.maledicta.lightning.ColoredLightningBoltEntity;
import de.zaldeza.maledicta.lightning.LightningArcEntity;
import de.zaldeza.maledicta.network.ModNetwork;
import de.zaldeza.maledicta.registration.ModEntities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * Effects of the Maledictus Aufero: curse jumps, lightning, arcs and breaking the rod.
 */
public class AuferoEffects {

    /**
     * The (packed rgb) colours used for the lightning when a rod breaks.
     */
    private static final int[] BREAK_COLORS = {
            0x6905F5,
            0xFF1A1A,
            0xFF8A1A,
            0x1ADCFF,
    };

    /**
     * A random colour out of {@link #BREAK_COLORS}.
     */
    private static int breakColor(ServerLevel level) {
        return BREAK_COLORS[level.getRandom().nextInt(BREAK_COLORS.length)];
    }

    /**
     * All living, non-spectator players within the radius, closest first.
     *
     * @param center point to measure from
     * @param radius maximum distance
     */
    public static List<ServerPlayer> playersNear(ServerLevel level, Vec3 center, double radius) {
        // Squared distances avoid a square root, and a player exactly on the radius counts as in
        // range.
        double radiusSqr = radius * radius;
        return level.players().stream()
                .filter(p -> p.isAlive() && !p.isSpectator() && p.distanceToSqr(center) <= radiusSqr)
                .sorted(Comparator.comparingDouble(p -> p.distanceToSqr(center)))
                .collect(Collectors.toCollection(ArrayList::new));
    }

    /**
     * A random worn or held item of the player that supports the curse and
     * doesn't have it yet.
     *
     * @param player player whose items are checked
     * @param curse  enchantment to apply
     * @return the chosen item, or null if none fits
     */
    @Nullable
    public static ItemStack findTarget(ServerPlayer player, LeveledEnchantment curse) {
        List<ItemStack> candidates = new ArrayList<>();
        List<EquipmentSlot> slots = Lists.newArrayList(Util.WORN_OR_HELD);
        Collections.shuffle(slots);
        for (EquipmentSlot slot : slots) {
            ItemStack stack = player.getItemBySlot(slot);
            if (stack.isEmpty()) {
                continue;
            }
            if (!stack.supportsEnchantment(curse.enchantment())) {
                continue;
            }
            // Items that already carry this curse at any level are skipped, so a curse is never
            // applied twice.
            if (stack.getEnchantmentLevel(curse.enchantment()) > 0) {
                continue;
            }
            candidates.add(stack);
        }
        return candidates.isEmpty() ? null : candidates.get(player.getRandom().nextInt(candidates.size()));
    }

    /**
     * Enchants one of the player's items with the curse and draws an arc from
     * the rod to the player.
     *
     * @param rodPos origin of the arc
     * @param player player receiving the curse
     * @param curse  enchantment to apply
     * @param color  color of the arc
     * @return true if the curse was applied
     */
    public static boolean jump(ServerLevel level, BlockPos rodPos, ServerPlayer player, LeveledEnchantment curse, int color) {
        ItemStack itemToEnchant = findTarget(player, curse);
        if (itemToEnchant == null) {
            return false;
        }

        itemToEnchant.enchant(curse.enchantment(), curse.appliedLevel());

        // The arc ends at the player's mid-height.
        arc(level, rodPos.getCenter(), player.position().add(0, player.getBbHeight() / 2f, 0), color, true);
        return true;
    }

    /**
     * Tries to jump the curse to the players in range, closest first.
     *
     * @param rodPos position of the rod
     * @param curse  enchantment to apply
     * @param color  color of the arc
     * @return true if the curse was applied to a player
     */
    public static boolean jumpToNearest(ServerLevel level, BlockPos rodPos, LeveledEnchantment curse, int color) {
        // Players go closest first. One with no fitting item is skipped, and the curse goes to the
        // first who can take it.
        for (ServerPlayer player : playersNear(level, rodPos.getCenter(), ModConfig.MaledictusAufero.Jump.range)) {
            if (jump(level, rodPos, player, curse, color)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Spawns a colored lightning bolt.
     *
     * @param pos        where the bolt strikes
     * @param visualOnly whether the bolt is only visual
     */
    public static void lightning(ServerLevel level, Vec3 pos, int color, boolean visualOnly) {
        ColoredLightningBoltEntity lightning = ModEntities.lightningBolt.create(level, EntitySpawnReason.EVENT);
        // If the entity can't be created, no bolt is spawned.
        if (lightning == null) {
            return;
        }
        lightning.setVisualOnly(visualOnly);
        lightning.snapTo(pos);
        lightning.setColor(color);

        level.addFreshEntity(lightning);
    }

    /**
     * Spawns a lightning arc between two points.
     *
     * @param from      start of the arc
     * @param to        end of the arc
     * @param playSound whether to play a lightning impact sound at the end
     */
    public static void arc(ServerLevel level, Vec3 from, Vec3 to, int color, boolean playSound) {
        LightningArcEntity arc = ModEntities.lightningArc.create(level, EntitySpawnReason.EVENT);
        if (arc == null) {
            return;
        }
        arc.setup(from, to, color);
        level.addFreshEntity(arc);
        if (playSound) {
            level.playSound(null, to.x, to.y, to.z, SoundEvents.LIGHTNING_BOLT_IMPACT, SoundSource.WEATHER, 0.5f, 1.6f);
        }
    }

    /**
     * Breaks a rod: strikes lightning, spreads the curses over nearby players,
     * causes an explosion, darkens the sky and drops the leftover curses as
     * enchanted books.
     */
    public static void breakRod(ServerLevel level, BlockPos pos, List<LeveledEnchantment> curses) {
        // The count comes from the full list before distribution, so lightning, explosion power
        // and darkness scale with all curses, not only the leftovers.
        int count = curses.size();
        Vec3 center = pos.getCenter();
        double radius = ModConfig.MaledictusAufero.Break.radius;

        List<ServerPlayer> players = playersNear(level, center, radius);

        // Lightning bolts scattered around the rod, at most six.
        for (int i = 0; i < Math.min(count, 6); i++) {
            // Strikes land up to 4 blocks off the rod on x and z, at the rod's block height.
            double x = center.x + (level.getRandom().nextDouble() - 0.5) * 8.0;
            double z = center.z + (level.getRandom().nextDouble() - 0.5) * 8.0;
            // The config flag is inverted: when strikes are off, the bolts are only visual.
            lightning(level, new Vec3(x, pos.getY(), z), breakColor(level),
                    !ModConfig.MaledictusAufero.Break.lightningsStrike);
        }

        // Hand out the curses round-robin until nobody can take another one.
        List<LeveledEnchantment> remaining = new ArrayList<>(curses);
        // The shuffle is seeded from the level's random source.
        Collections.shuffle(remaining, new Random(level.getRandom().nextLong()));
        Map<ServerPlayer, Integer> received = new HashMap<>();
        boolean progress = true;
        // Each pass gives every player at most one curse, so curses spread round-robin. The loop
        // ends once a full pass places nothing, because everyone is at their limit or has no free
        // fitting item.
        while (progress && !remaining.isEmpty()) {
            progress = false;
            for (ServerPlayer player : players) {
                // Closer players may receive more curses.
                int max = ModConfig.MaledictusAufero.Break.maxCursesPerPlayer;
                double distance = Math.sqrt(player.distanceToSqr(center));
                // Closer players may take more curses. With max 3 and radius 16, a player at
                // distance 4 gets ceil(3 * 0.75) = 3, and one at distance 15 gets ceil(0.1875) =
                // 1. The clamp keeps every player in range at one or more, even at the very edge.
                int allowed = Math.clamp((int) Math.ceil(max * (1.0 - distance / radius)), 1, max);
                if (received.getOrDefault(player, 0) >= allowed) {
                    continue;
                }
                // Curses are tried in shuffled order, and the first one the player can take is
                // used. A curse no one can take stays in the list and later drops as a book.
                for (Iterator<LeveledEnchantment> iterator = remaining.iterator(); iterator.hasNext(); ) {
                    LeveledEnchantment curse = iterator.next();
                    if (jump(level, pos, player, curse, breakColor(level))) {
                        iterator.remove();
                        received.merge(player, 1, Integer::sum);
                        progress = true;
                        break;
                    }
                }
            }
        }

        // Explosion scaled by the number of curses, capped at 4.
        float power = (float) Math.min(count * ModConfig.MaledictusAufero.Break.explosionPowerPerCurse, 4.0);
        if (power > 0) {
            DamageSource source = new DamageSource(level.registryAccess()
                    .lookupOrThrow(Registries.DAMAGE_TYPE)
                    .getOrThrow(DamageTypeProvider.AUFERO));
            Level.ExplosionInteraction interaction = ModConfig.MaledictusAufero.Break.explosionDamagesBlocks
                    ? Level.ExplosionInteraction.BLOCK : Level.ExplosionInteraction.NONE;
            level.explode(null, source, null, center.x, center.y, center.z, power, false, interaction);
        }

        // Darken the sky for players in twice the radius.
        int darkTicks = count * ModConfig.MaledictusAufero.Break.darkSkyTicksPerCurse;
        // Players are gathered again after the explosion, so anyone it killed is skipped. Darkness
        // reaches twice the break radius.
        for (ServerPlayer player : playersNear(level, center, radius * 2)) {
            ModNetwork.darkSky(player, darkTicks);
        }

        // The books start 64 blocks above the rod, but never above one block below the level's
        // top.
        double y = Math.min(pos.getY() + 64, level.getMaxY() - 1);
        for (LeveledEnchantment curse : remaining) {
            ItemStack book = new ItemStack(Items.ENCHANTED_BOOK);
            book.enchant(curse.enchantment(), curse.appliedLevel());

            // Leftover curses fall down as glowing books above the rod.
            double x = center.x + (level.getRandom().nextDouble() - 0.5) * 2.0;
            double z = center.z + (level.getRandom().nextDouble() - 0.5) * 2.0;
            ItemEntity item = new ItemEntity(level, x, y, z, book);
            // Clears the random initial motion an item entity gets on creation, so the books fall
            // straight down above the rod.
            item.setDeltaMovement(Vec3.ZERO);
            item.setGlowingTag(true);
            level.addFreshEntity(item);
        }
    }
}
