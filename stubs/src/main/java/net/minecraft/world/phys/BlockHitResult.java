// Stand-in for Minecraft.
package net.minecraft.world.phys;

import net.minecraft.core.*;

public class BlockHitResult extends HitResult {

    private final BlockPos blockPos;
    private final boolean miss;

    private BlockHitResult(BlockPos blockPos, boolean miss) {
        this.blockPos = blockPos;
        this.miss = miss;
    }

    /**
     * Location, direction and inside are dropped in this stub; Minecraft keeps them.
     */
    public BlockHitResult(Vec3 location, Direction direction, BlockPos blockPos, boolean inside) { this(blockPos, false); }
    public static BlockHitResult miss(Vec3 location, Direction direction, BlockPos blockPos) { return new BlockHitResult(blockPos, true); }
    public BlockPos getBlockPos() { return this.blockPos; }
    public Type getType() { return this.miss ? Type.MISS : Type.BLOCK; }
}
