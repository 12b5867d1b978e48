// Stand-in for Minecraft.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.storage.loot.LootTable;

public abstract class StructurePiece {

    protected final StructurePieceType type;
    protected final int genDepth;
    protected final BoundingBox boundingBox;
    private Direction orientation;

    protected StructurePiece(StructurePieceType type, int genDepth, BoundingBox boundingBox) {
        this.type = type;
        this.genDepth = genDepth;
        this.boundingBox = boundingBox;
    }

    public StructurePiece(StructurePieceType type, CompoundTag tag) {
        this(type, (Integer) tag.get("GD"), (BoundingBox) tag.get("BB"));
        this.orientation = (Direction) tag.get("O");
    }

    public abstract void postProcess(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator, RandomSource random, BoundingBox chunkBB, ChunkPos chunkPos, BlockPos referencePos);

    public void setOrientation(Direction orientation) { this.orientation = orientation; }

    /**
     * With no orientation this stub still offsets by the box minimum; Minecraft returns x and z
     * unchanged.
     */
    protected BlockPos.MutableBlockPos getWorldPos(int x, int y, int z) {
        BoundingBox b = this.boundingBox;
        Direction o = this.orientation;
        int worldX = o == Direction.WEST ? b.maxX() - z : o == Direction.EAST ? b.minX() + z : b.minX() + x;
        int worldZ = o == Direction.NORTH ? b.maxZ() - z : o == Direction.SOUTH ? b.minZ() + z : b.minZ() + x;
        return new BlockPos.MutableBlockPos(worldX, y + b.minY(), worldZ);
    }

    protected void placeBlock(WorldGenLevel level, BlockState state, int x, int y, int z, BoundingBox chunkBB) {
        if (chunkBB.isInside(this.getWorldPos(x, y, z))) level.getLevel().setBlock(this.getWorldPos(x, y, z), state, Block.UPDATE_CLIENTS);
    }

    /**
     * skipAir is ignored in this stub; in Minecraft a true value places blocks only where the spot
     * is not already air.
     */
    protected void generateBox(WorldGenLevel level, BoundingBox chunkBB, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, BlockState edge, BlockState inside, boolean skipAir) {
        for (int y = minY; y <= maxY; y++) {
            for (int x = minX; x <= maxX; x++) {
                for (int z = minZ; z <= maxZ; z++) {
                    boolean isEdge = y == minY || y == maxY || x == minX || x == maxX || z == minZ || z == maxZ;
                    this.placeBlock(level, isEdge ? edge : inside, x, y, z, chunkBB);
                }
            }
        }
    }

    /**
     * In this stub only air is filled; Minecraft also fills down through liquids and some plants.
     */
    protected void fillColumnDown(WorldGenLevel level, BlockState state, int x, int y, int z, BoundingBox chunkBB) {
        for (BlockPos pos = this.getWorldPos(x, y, z); chunkBB.isInside(pos) && level.getLevel().getBlockState(pos).isAir() && pos.getY() > level.getLevel().getMinY() + 1; pos = pos.relative(Direction.DOWN)) {
            level.getLevel().setBlock(pos, state, Block.UPDATE_CLIENTS);
        }
    }

    /**
     * In this stub true is returned even over an existing chest; Minecraft returns false and
     * places nothing then.
     */
    protected boolean createChest(WorldGenLevel level, BoundingBox chunkBB, RandomSource random, int x, int y, int z, ResourceKey<LootTable> lootTable) {
        level.getLevel().registryAccess().lookupOrThrow(Registries.LOOT_TABLE).getOrThrow(lootTable);
        this.placeBlock(level, Blocks.CHEST.defaultBlockState().setValue(Blocks.LOOT_TABLE, lootTable), x, y, z, chunkBB);
        return chunkBB.isInside(this.getWorldPos(x, y, z));
    }
}
