// Stand-in for Minecraft.
package net.minecraft.client;

public class DeltaTracker {

    /**
     * Always 0 here, unlike Minecraft, which returns the partial tick.
     */
    public float getGameTimeDeltaPartialTick(boolean runsNormally) { return 0; }
}
