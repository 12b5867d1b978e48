// Stand-in for Minecraft.
package net.minecraft.core.particles;

public class ParticleTypes {

    /**
     * Plain id strings here, unlike Minecraft's particle type objects.
     */
    public static final String ASH = "minecraft:ash";
    public static final String WHITE_ASH = "minecraft:white_ash";
}
