// Stand-in for Minecraft.
package net.minecraft.util;

public class Mth {

    public static float lerp(float delta, float start, float end) { return start + delta * (end - start); }
    public static float clamp(float value, float min, float max) { return Math.max(min, Math.min(max, value)); }
    public static int ceil(double value) { return (int) Math.ceil(value); }
    public static int randomBetweenInclusive(RandomSource random, int min, int max) { return random.nextIntBetweenInclusive(min, max); }
}
