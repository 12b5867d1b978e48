// Stand-in for Minecraft.
package net.minecraft.util;

public class ARGB {

    public static float redFloat(int color) { return (color >> 16 & 0xFF) / 255F; }
    public static float greenFloat(int color) { return (color >> 8 & 0xFF) / 255F; }
    public static float blueFloat(int color) { return (color & 0xFF) / 255F; }
}
