// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.Property;

public class FenceBlock {

    public static final Property<Boolean> NORTH = new Property<>("north");
    public static final Property<Boolean> SOUTH = new Property<>("south");
}
