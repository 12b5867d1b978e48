/*
 * Resource key of the mod's aufero damage type; building it at class load needs the mod instance.
 */
package de.zaldeza.maledicta.data;

import de.zaldeza.maledicta.Maledicta;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;

public class DamageTypeProvider {

    public static final ResourceKey<DamageType> AUFERO = ResourceKey.create(Registries.DAMAGE_TYPE, Maledicta.getInstance().id("aufero"));
}
