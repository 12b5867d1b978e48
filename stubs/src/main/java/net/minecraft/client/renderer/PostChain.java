// Stand-in for Minecraft.
package net.minecraft.client.renderer;

import java.util.*;

public class PostChain {

    public final List<PostPass> passes = new ArrayList<>();
}
