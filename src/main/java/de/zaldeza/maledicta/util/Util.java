package de.zaldeza.maledicta.util;

import java.util.List;

import net.minecraft.world.entity.EquipmentSlot;

/**
 * Hands come first, then armour from head to feet. Code that walks this list sees that order.
 */
public class Util {

    /**
     * The slots of worn armour and both hands.
     */
    public static final List<EquipmentSlot> WORN_OR_HELD = List.of(
            EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND,
            EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET
    );
}
