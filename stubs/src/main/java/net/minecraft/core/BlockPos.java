// Stand-in for Minecraft.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

public class BlockPos {

    private final int x;
    private final int y;
    private final int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static BlockPos containing(Vec3 pos) { return new BlockPos((int) Math.floor(pos.x), (int) Math.floor(pos.y), (int) Math.floor(pos.z)); }
    public int getX() { return this.x; }
    public int getY() { return this.y; }
    public int getZ() { return this.z; }
    public BlockPos offset(int x, int y, int z) { return new BlockPos(this.x + x, this.y + y, this.z + z); }
    public BlockPos relative(Direction direction) { return this.offset(direction.stepX, direction.stepY, direction.stepZ); }
    public Vec3 getCenter() { return Vec3.atCenterOf(this); }
    public boolean equals(Object o) { return o instanceof BlockPos pos && pos.x == this.x && pos.y == this.y && pos.z == this.z; }
    public int hashCode() { return (this.y + this.z * 31) * 31 + this.x; }

    /**
     * Has no setters here, unlike Minecraft's MutableBlockPos.
     */
    public static class MutableBlockPos extends BlockPos {

        public MutableBlockPos(int x, int y, int z) { super(x, y, z); }
    }
}
