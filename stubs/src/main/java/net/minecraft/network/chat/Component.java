// Stand-in for Minecraft.
package net.minecraft.network.chat;

import com.google.gson.JsonParser;
import net.neoforged.fml.ModLoader;

import java.io.*;
import java.nio.file.*;
import java.util.*;

public record Component(String text, boolean translatable, Object... args) {

    private static final Map<String, String> LANGUAGE = new HashMap<>();

    public static Component literal(String text) { return new Component(text, false); }
    public static Component translatable(String key, Object... args) { return new Component(key, true, args); }
    public String toString() { return this.getString(); }

    /**
     * Uses String.format on en_us text from every mod's assets, unlike Minecraft, which uses the
     * selected language and its own placeholder parsing.
     */
    public String getString() {
        if (!this.translatable) return this.text;
        return String.format(language().getOrDefault(this.text, this.text), Arrays.stream(this.args).map(String::valueOf).toArray());
    }

    private static synchronized Map<String, String> language() {
        if (LANGUAGE.isEmpty()) {
            for (Path assets : ModLoader.roots("assets")) {
                try (var namespaces = Files.list(assets)) {
                    for (Path file : namespaces.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::exists).toList()) {
                        JsonParser.parseString(Files.readString(file)).getAsJsonObject().entrySet().forEach(e -> LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        return LANGUAGE;
    }
}
