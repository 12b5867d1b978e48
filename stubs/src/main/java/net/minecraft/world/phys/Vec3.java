// Stand-in for Minecraft.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class Vec3 {

    public static final Vec3 ZERO = new Vec3(0, 0, 0);

    public final double x;
    public final double y;
    public final double z;

    public Vec3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static Vec3 atCenterOf(BlockPos pos) { return upFromBottomCenterOf(pos, 0.5); }
    public static Vec3 upFromBottomCenterOf(BlockPos pos, double height) { return new Vec3(pos.getX() + 0.5, pos.getY() + height, pos.getZ() + 0.5); }
    public Vec3 add(double x, double y, double z) { return new Vec3(this.x + x, this.y + y, this.z + z); }
    public Vec3 add(Vec3 other) { return this.add(other.x, other.y, other.z); }
    public Vec3 subtract(Vec3 other) { return this.add(-other.x, -other.y, -other.z); }
    public Vec3 scale(double factor) { return new Vec3(this.x * factor, this.y * factor, this.z * factor); }
    public double length() { return Math.sqrt(this.x * this.x + this.y * this.y + this.z * this.z); }
    /**
     * In this stub a zero vector gives NaN parts; Minecraft returns ZERO for any length under
     * 1.0E-5.
     */
    public Vec3 normalize() { return this.scale(1 / this.length()); }
    public double distanceToSqr(Vec3 other) { return Math.pow(this.subtract(other).length(), 2); }
}
