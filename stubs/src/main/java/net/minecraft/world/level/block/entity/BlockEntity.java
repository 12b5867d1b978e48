// Stand-in for Minecraft.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.*;

public class BlockEntity {

    protected final BlockPos worldPosition;
    protected Level level;
    private final BlockEntityType<?> type;
    private final BlockState blockState;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.worldPosition = pos;
        this.blockState = state;
    }

    public BlockEntityType<?> getType() { return this.type; }
    public BlockPos getBlockPos() { return this.worldPosition; }
    public BlockState getBlockState() { return this.blockState; }
    public Level getLevel() { return this.level; }
    public void setLevel(Level level) { this.level = level; }
    /**
     * Does nothing in this stub; Minecraft marks the chunk as needing a save.
     */
    public void setChanged() {}
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {}
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) { return new CompoundTag(); }
    public Packet<ClientGamePacketListener> getUpdatePacket() { return null; }
    protected void saveAdditional(ValueOutput output) {}
    protected void loadAdditional(ValueInput input) {}
    public void loadWithComponents(ValueInput input) { this.loadAdditional(input); }

    /**
     * In this stub only the id and saveAdditional data are written; Minecraft also writes the
     * position and components.
     */
    public CompoundTag saveWithFullMetadata(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        tag.put("id", Registry.of(Registries.BLOCK_ENTITY_TYPE).getKey(this.type).toString());
        this.saveAdditional(new ValueOutput(tag));
        return tag;
    }

    public static BlockEntity loadStatic(BlockPos pos, BlockState state, CompoundTag tag, HolderLookup.Provider registries) {
        BlockEntityType<?> type = registries.<BlockEntityType<?>>lookupOrThrow(Registries.BLOCK_ENTITY_TYPE).getValue(Identifier.parse((String) tag.get("id")));
        BlockEntity blockEntity = type.create(pos, state);
        blockEntity.loadWithComponents(new ValueInput(tag));
        return blockEntity;
    }
}
