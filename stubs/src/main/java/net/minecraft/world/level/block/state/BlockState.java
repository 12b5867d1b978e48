// Stand-in for Minecraft.
package net.minecraft.world.level.block.state;

import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;

import java.util.*;

public record BlockState(Block getBlock, Map<Property<?>, Object> values) {

    public boolean is(Block block) { return this.getBlock == block; }
    public boolean isAir() { return this.getBlock == Blocks.AIR; }
    /**
     * In this stub a property the state lacks gives null; Minecraft throws.
     */
    public Object getValue(Property<?> property) { return this.values.get(property); }

    /**
     * In this stub any property can be added; Minecraft throws for one the block does not have.
     */
    public <T> BlockState setValue(Property<T> property, T value) {
        Map<Property<?>, Object> values = new HashMap<>(this.values);
        values.put(property, value);
        return new BlockState(this.getBlock, values);
    }

    public InteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return this.getBlock.useItemOn(stack, this, level, hit.getBlockPos(), player, hand, hit);
    }
}
