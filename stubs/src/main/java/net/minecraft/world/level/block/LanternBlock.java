// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.Property;

public class LanternBlock {

    public static final Property<Boolean> HANGING = new Property<>("hanging");
}
