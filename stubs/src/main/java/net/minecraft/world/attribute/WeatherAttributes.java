// Stand-in for Minecraft.
package net.minecraft.world.attribute;

public class WeatherAttributes {

    public interface WeatherAccess {

        float rainLevel();

        float thunderLevel();
    }
}
