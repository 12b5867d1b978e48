// Stand-in for Minecraft.
package net.minecraft.world.level.levelgen.structure.structures;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.levelgen.structure.*;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

public class NetherFortressPieces {

    public abstract static class NetherBridgePiece extends StructurePiece {

        protected NetherBridgePiece(StructurePieceType type, int genDepth, BoundingBox box) { super(type, genDepth, box); }
        public NetherBridgePiece(StructurePieceType type, CompoundTag tag) { super(type, tag); }
        /**
         * In this stub a null box throws; Minecraft returns false for it.
         */
        protected static boolean isOkBox(BoundingBox box) { return box.minY() > 10; }
    }
}
