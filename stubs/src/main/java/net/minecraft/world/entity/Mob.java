// Stand-in for Minecraft.
package net.minecraft.world.entity;

import net.minecraft.world.level.*;

public class Mob extends LivingEntity {

    private boolean persistenceRequired;

    public Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }
    /**
     * Returns data untouched in this stub; Minecraft also sets up the mob.
     */
    public Object finalizeSpawn(WorldGenLevel level, Object difficulty, EntitySpawnReason reason, Object data) { return data; }
    public void setPersistenceRequired() { this.persistenceRequired = true; }
    public boolean isPersistenceRequired() { return this.persistenceRequired; }
}
