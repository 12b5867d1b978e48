// Stand-in for Minecraft.
package net.minecraft.util;

import java.util.Random;

public class RandomSource extends Random {

    public static RandomSource create() { return new RandomSource(); }
    public int nextIntBetweenInclusive(int min, int max) { return min + this.nextInt(max - min + 1); }
}
