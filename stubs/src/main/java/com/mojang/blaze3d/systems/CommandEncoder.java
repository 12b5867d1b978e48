// Stand-in for Minecraft.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.GpuBufferSlice;

import java.nio.ByteBuffer;

public class CommandEncoder {

    public void writeToBuffer(GpuBufferSlice slice, ByteBuffer data) {
        if (slice.buffer().isClosed() || data.remaining() > slice.length()) throw new IllegalStateException("Cannot write " + data.remaining() + " bytes to that buffer");
        slice.buffer().data.put((int) slice.offset(), data, data.position(), data.remaining());
    }
}
