// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.*;

import java.util.Map;

public class Block extends BlockBehaviour {

    public static final int UPDATE_CLIENTS = 2;

    private final BlockState defaultState = new BlockState(this, Map.of());

    /**
     * Properties are ignored in this stub; Minecraft keeps them on the block.
     */
    public Block(BlockBehaviour.Properties properties) {}
    public BlockState defaultBlockState() { return this.defaultState; }
}
