/*
 * Builds the two custom entity types, the colored lightning bolt and the lightning arc, both in
 * the MISC category, on class load. Each builder's key uses the same path as its registration in
 * Maledicta.register, and loading this class needs the Maledicta instance to exist already.
 */
package de.zaldeza.maledicta.registration;

import de.zaldeza.maledicta.Maledicta;
import de.zaldeza.maledicta.lightning.ColoredLightningBoltEntity;
import de.zaldeza.maledicta.lightning.LightningArcEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public class ModEntities {

    public static final EntityType<ColoredLightningBoltEntity> lightningBolt = EntityType.Builder.of(ColoredLightningBoltEntity::new, MobCategory.MISC)
            .build(ResourceKey.create(Registries.ENTITY_TYPE, Maledicta.getInstance().id("lightning_bolt")));

    public static final EntityType<LightningArcEntity> lightningArc = EntityType.Builder.of(LightningArcEntity::new, MobCategory.MISC)
            .build(ResourceKey.create(Registries.ENTITY_TYPE, Maledicta.getInstance().id("lightning_arc")));
}
