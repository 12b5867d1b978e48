/*
 * A block with a ticking block entity that takes curse enchantments off the item a player uses on
 * it. getTicker gives the registered block entity type a server tick on server levels and a client
 * tick elsewhere. On the server, useItemOn hands each curse on the stack, with its level, to the
 * block entity's store method and strips every curse it accepts.
 */
package de.zaldeza.maledicta.blocks;

import de.zaldeza.maledicta.registration.ModBlockEntities;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.EnchantmentTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class MaledictusAufero extends Block implements EntityBlock {

    public MaledictusAufero(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Nonnull
    @Override
    public BlockEntity newBlockEntity(@Nonnull BlockPos pos, @Nonnull BlockState state) {
        return new MaledictusAuferoBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(@Nonnull Level level, @Nonnull BlockState state, @Nonnull BlockEntityType<T> type) {
        // Any other block entity type gets no ticker, which also makes the casts below hold.
        if (type != ModBlockEntities.maledictusAufero) {
            return null;
        }
        // The side is fixed per level, so the server lambda can cast its level to ServerLevel.
        if (level instanceof ServerLevel) {
            return (tickLevel, pos, tickState, rod) -> ((MaledictusAuferoBlockEntity) rod).serverTick((ServerLevel) tickLevel, pos);
        }
        return (tickLevel, pos, tickState, rod) -> ((MaledictusAuferoBlockEntity) rod).clientTick(tickLevel, pos);
    }

    @Nonnull
    @Override
    protected InteractionResult useItemOn(@Nonnull ItemStack stack, @Nonnull BlockState state, @Nonnull Level level, @Nonnull BlockPos pos, @Nonnull Player player, @Nonnull InteractionHand hand, @Nonnull BlockHitResult hit) {
        // On the client, or when the block entity is missing, TRY_WITH_EMPTY_HAND passes the click
        // on to the empty-hand use instead of consuming it.
        if (!(level instanceof ServerLevel serverLevel) || !(level.getBlockEntity(pos) instanceof MaledictusAuferoBlockEntity rod)) {
            return InteractionResult.TRY_WITH_EMPTY_HAND;
        }

        ItemEnchantments enchantments = stack.getEnchantments();
        boolean stored = false;
        // The loop walks the ItemEnchantments read before it; updateEnchantments puts a new
        // component on the stack and leaves that snapshot unchanged, so entries can be removed
        // mid-loop.
        for (Holder<Enchantment> enchantment : enchantments.keySet()) {
            if (enchantment.is(EnchantmentTags.CURSE) && rod.store(serverLevel, enchantment, enchantments.getLevel(enchantment))) {
                // Setting level 0 removes the entry, so the accepted curse is gone from the stack.
                EnchantmentHelper.updateEnchantments(stack, mutable -> mutable.set(enchantment, 0));
                stored = true;
            }
        }
        return stored ? InteractionResult.SUCCESS : InteractionResult.TRY_WITH_EMPTY_HAND;
    }
}
