package de.zaldeza.maledicta.lightning;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class LightningArcEntity extends Entity {

    private static final int LIFETIME = 8;

    private Vec3 from;
    private Vec3 to;
    private int color;

    public LightningArcEntity(EntityType<? extends LightningArcEntity> type, Level level) {
        super(type, level);
    }

    public void setup(Vec3 from, Vec3 to, int color) {
        this.from = from;
        this.to = to;
        this.color = color;
        this.snapTo(from);
    }

    public Vec3 getFrom() {
        return this.from;
    }

    public Vec3 getTo() {
        return this.to;
    }

    public int getColor() {
        return this.color;
    }

    @Override
    public void tick() {
        super.tick();
        if (this.tickCount > LIFETIME) {
            this.discard();
        }
    }
}
