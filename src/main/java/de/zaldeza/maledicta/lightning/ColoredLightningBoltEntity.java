/*
 * A lightning bolt that also holds an RGB color, white unless other code sets it.
 */
package de.zaldeza.maledicta.lightning;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.level.Level;

public class ColoredLightningBoltEntity extends LightningBolt {

    /**
     * 0xFFFFFF is white in RGB.
     */
    private int color = 0xFFFFFF;

    public ColoredLightningBoltEntity(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    public int getColor() {
        return this.color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
