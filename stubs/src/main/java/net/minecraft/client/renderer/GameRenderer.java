// Stand-in for Minecraft.
package net.minecraft.client.renderer;

import net.minecraft.resources.Identifier;

public class GameRenderer {

    private Identifier postEffect;

    public Identifier currentPostEffect() { return this.postEffect; }
    public void setPostEffect(Identifier id) { this.postEffect = id; }
    public void clearPostEffect() { this.postEffect = null; }
}
