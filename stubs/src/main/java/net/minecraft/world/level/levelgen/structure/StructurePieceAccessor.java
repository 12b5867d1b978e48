// Stand-in for Minecraft.
package net.minecraft.world.level.levelgen.structure;

public interface StructurePieceAccessor {

    StructurePiece findCollisionPiece(BoundingBox box);
}
