// Stand-in for Minecraft.
package net.minecraft.world.level.levelgen.structure.pieces;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

public interface StructurePieceType {

    interface ContextlessType extends StructurePieceType {
        StructurePiece load(CompoundTag tag);
    }
}
