/*
 * Holds an arc's start point, end point and colour, cannot be hurt, and removes itself after a
 * fixed number of ticks. Call setup after construction to fill the fields and move the entity to
 * the start; before that, the getters return null for both points and 0 for the colour. It defines
 * no synced data and saves nothing.
 */
package de.zaldeza.maledicta.lightning;

import javax.annotation.Nonnull;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

public class LightningArcEntity extends Entity {

    /**
     * Age limit in ticks: tick discards the entity on the first tick where tickCount is 9 or more.
     */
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

    @Override
    protected void defineSynchedData(@Nonnull SynchedEntityData.Builder builder) {
    }

    /**
     * Save and load do nothing, so the endpoints and colour do not survive a save.
     */
    @Override
    protected void readAdditionalSaveData(@Nonnull ValueInput input) {
    }

    @Override
    protected void addAdditionalSaveData(@Nonnull ValueOutput output) {
    }

    /**
     * Returning false rejects every hit, so only the age check in tick removes the arc.
     */
    @Override
    public boolean hurtServer(@Nonnull ServerLevel level, @Nonnull DamageSource source, float amount) {
        return false;
    }
}
