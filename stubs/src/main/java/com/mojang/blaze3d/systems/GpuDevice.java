// Stand-in for Minecraft.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.GpuBuffer;

import java.util.function.Supplier;

public class GpuDevice {

    /**
     * Ignores label and usage in this stub.
     */
    public GpuBuffer createBuffer(Supplier<String> label, int usage, long size) { return new GpuBuffer(size); }
    public CommandEncoder createCommandEncoder() { return new CommandEncoder(); }
}
