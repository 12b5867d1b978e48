// Stand-in for Minecraft.
package com.mojang.blaze3d.buffers;

import org.lwjgl.system.MemoryStack;

import java.nio.*;

public record Std140Builder(ByteBuffer buffer) {

    public static Std140Builder onStack(MemoryStack stack, int size) { return new Std140Builder(stack.malloc(size).order(ByteOrder.LITTLE_ENDIAN)); }
    public ByteBuffer get() { return this.buffer.flip(); }

    public Std140Builder putFloat(float value) {
        this.buffer.position((this.buffer.position() + 3) & ~3).putFloat(value);
        return this;
    }
}
