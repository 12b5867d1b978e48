// Stand-in for Minecraft.
package com.mojang.blaze3d.buffers;

import java.nio.*;

public class GpuBuffer {

    public static final int USAGE_COPY_DST = 8;
    public static final int USAGE_UNIFORM = 128;

    public final ByteBuffer data;
    private boolean closed;

    /**
     * Heap ByteBuffer here, unlike Minecraft's GPU-side buffer memory.
     */
    public GpuBuffer(long size) { this.data = ByteBuffer.allocate((int) size).order(ByteOrder.LITTLE_ENDIAN); }
    public GpuBufferSlice slice() { return new GpuBufferSlice(this, 0, this.data.capacity()); }
    public boolean isClosed() { return this.closed; }
    public void close() { this.closed = true; }
}
