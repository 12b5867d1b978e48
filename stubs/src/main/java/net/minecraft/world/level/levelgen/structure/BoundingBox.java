// Stand-in for Minecraft.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.*;

public record BoundingBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {

    public static BoundingBox orientBox(int x, int y, int z, int offX, int offY, int offZ, int width, int height, int depth, Direction direction) {
        int top = y + offY + height - 1;
        return switch (direction) {
            case NORTH -> new BoundingBox(x + offX, y + offY, z - depth + 1 + offZ, x + offX + width - 1, top, z + offZ);
            case WEST -> new BoundingBox(x - depth + 1 + offZ, y + offY, z + offX, x + offZ, top, z + offX + width - 1);
            case EAST -> new BoundingBox(x + offZ, y + offY, z + offX, x + offZ + depth - 1, top, z + offX + width - 1);
            default -> new BoundingBox(x + offX, y + offY, z + offZ, x + offX + width - 1, top, z + offZ + depth - 1);
        };
    }

    public boolean isInside(BlockPos p) {
        return p.getX() >= this.minX && p.getX() <= this.maxX && p.getY() >= this.minY && p.getY() <= this.maxY && p.getZ() >= this.minZ && p.getZ() <= this.maxZ;
    }
}
