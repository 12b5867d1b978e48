// Stand-in for Minecraft.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {

    private float health = 20;
    private DamageSource lastDamageSource;

    public LivingEntity(EntityType<?> type, Level level) { super(type, level); }
    public float getHealth() { return this.health; }
    public void setHealth(float health) { this.health = health; }
    public DamageSource getLastDamageSource() { return this.lastDamageSource; }
    public boolean isAlive() { return super.isAlive() && this.health > 0; }

    /**
     * In this stub the full amount always comes off health and true is returned; Minecraft applies
     * armour and cooldowns and can refuse damage.
     */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        this.health -= amount;
        this.lastDamageSource = source;
        return true;
    }
}
