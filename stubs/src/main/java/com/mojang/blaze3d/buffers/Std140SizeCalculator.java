// Stand-in for Minecraft.
package com.mojang.blaze3d.buffers;

public class Std140SizeCalculator {

    private int size;

    public int get() { return this.size; }

    public Std140SizeCalculator putFloat() {
        this.size = ((this.size + 3) & ~3) + 4;
        return this;
    }
}
