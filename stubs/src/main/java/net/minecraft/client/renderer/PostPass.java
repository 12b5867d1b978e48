// Stand-in for Minecraft.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.buffers.GpuBuffer;

import java.util.*;

public class PostPass {

    public final Map<String, GpuBuffer> customUniforms = new HashMap<>();
}
