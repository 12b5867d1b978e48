// Stand-in for Minecraft.
package com.mojang.blaze3d.systems;

public class RenderSystem {

    private static final GpuDevice DEVICE = new GpuDevice();

    /**
     * Always returns a device; Minecraft throws before initialisation.
     */
    public static GpuDevice getDevice() { return DEVICE; }
}
