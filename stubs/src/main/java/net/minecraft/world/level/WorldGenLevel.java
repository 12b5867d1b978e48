// Stand-in for Minecraft.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface WorldGenLevel {

    ServerLevel getLevel();

    BlockEntity getBlockEntity(BlockPos pos);

    RandomSource getRandom();

    Object getCurrentDifficultyAt(BlockPos pos);

    void addFreshEntityWithPassengers(Entity entity);
}
