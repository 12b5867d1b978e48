// Stand-in for NeoForge.
package net.neoforged.neoforge.client.event;

import net.minecraft.world.level.material.FogType;
import net.neoforged.bus.api.Event;

public abstract class ViewportEvent extends Event {

    private final double partialTick;

    protected ViewportEvent(double partialTick) { this.partialTick = partialTick; }
    public double getPartialTick() { return this.partialTick; }

    public static class ComputeFogColor extends ViewportEvent {

        private float red;
        private float green;
        private float blue;

        public ComputeFogColor(double partialTick, float red, float green, float blue) {
            super(partialTick);
            this.red = red;
            this.green = green;
            this.blue = blue;
        }

        public float getRed() { return this.red; }
        public float getGreen() { return this.green; }
        public float getBlue() { return this.blue; }
        public void setRed(float red) { this.red = red; }
        public void setGreen(float green) { this.green = green; }
        public void setBlue(float blue) { this.blue = blue; }
    }

    public static class RenderFog extends ViewportEvent {

        private final FogType type;
        private float farPlaneDistance;

        public RenderFog(FogType type, double partialTick, float farPlaneDistance) {
            super(partialTick);
            this.type = type;
            this.farPlaneDistance = farPlaneDistance;
        }

        public FogType getType() { return this.type; }
        public void scaleFarPlaneDistance(float factor) { this.farPlaneDistance *= factor; }
    }
}
