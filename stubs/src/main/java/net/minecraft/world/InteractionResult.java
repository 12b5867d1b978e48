// Stand-in for Minecraft.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, TRY_WITH_EMPTY_HAND
}
