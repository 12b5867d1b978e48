// Stand-in for Minecraft.
package net.minecraft.client.renderer;

import com.google.gson.*;
import com.mojang.blaze3d.buffers.GpuBuffer;
import net.minecraft.resources.Identifier;

import java.io.InputStream;
import java.util.*;

public class ShaderManager {

    private final Map<Identifier, PostChain> postChains = new HashMap<>();

    /**
     * Reads only each pass's uniform values, unlike Minecraft, which builds full render passes and
     * targets; allowedTargets is ignored.
     */
    public PostChain getPostChain(Identifier id, Set<Identifier> allowedTargets) {
        return this.postChains.computeIfAbsent(id, key -> {
            try (InputStream in = resource(id, "post_effect/", ".json")) {
                PostChain chain = new PostChain();
                for (JsonElement element : JsonParser.parseString(new String(in.readAllBytes())).getAsJsonObject().getAsJsonArray("passes")) {
                    PostPass pass = new PostPass();
                    element.getAsJsonObject().getAsJsonObject("uniforms").entrySet().forEach(block -> {
                        List<Float> values = new ArrayList<>();
                        block.getValue().getAsJsonArray().forEach(u -> (u.getAsJsonObject().get("value") instanceof JsonArray a ? a.asList() : List.of(u.getAsJsonObject().get("value"))).forEach(v -> values.add(v.getAsFloat())));
                        GpuBuffer buffer = new GpuBuffer(values.size() * 4L);
                        values.forEach(buffer.data::putFloat);
                        pass.customUniforms.put(block.getKey(), buffer);
                    });
                    chain.passes.add(pass);
                }
                return chain;
            } catch (Exception e) {
                return null;
            }
        });
    }

    private static InputStream resource(Identifier id, String folder, String extension) {
        return ShaderManager.class.getClassLoader().getResourceAsStream("assets/" + id.getNamespace() + "/" + folder + id.getPath() + extension);
    }
}
