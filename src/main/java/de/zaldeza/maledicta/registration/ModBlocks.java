/*
 * Creates the single rod block on class load with default block properties and an id key matching
 * the maledictus_aufero id used in Maledicta.register.
 */
package de.zaldeza.maledicta.registration;

import de.zaldeza.maledicta.Maledicta;
import de.zaldeza.maledicta.blocks.MaledictusAufero;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ModBlocks {

    public static final MaledictusAufero maledictusAufero = new MaledictusAufero(BlockBehaviour.Properties.of()
            .setId(ResourceKey.create(Registries.BLOCK, Maledicta.getInstance().id("maledictus_aufero"))));
}
