// Stand-in for Minecraft.
package net.minecraft.world.level;

import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;

public record ClipContext(Vec3 from, Vec3 to, ClipContext.Block block, ClipContext.Fluid fluid, CollisionContext collisionContext) {

    public enum Block {
        COLLIDER
    }

    public enum Fluid {
        NONE
    }
}
