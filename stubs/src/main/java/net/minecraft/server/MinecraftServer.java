// Stand-in for Minecraft.
package net.minecraft.server;

import com.google.gson.*;
import net.minecraft.commands.Commands;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

import java.nio.file.*;
import java.util.*;

public class MinecraftServer {

    private static final Map<Identifier, JsonObject> TAGS = new HashMap<>();

    private final Map<ResourceKey<Level>, ServerLevel> levels = new HashMap<>();
    private final Commands commands = new Commands();

    /**
     * Loads data, creates one level per given dimension and posts RegisterCommandsEvent, none of
     * which Minecraft's server constructor does this way.
     */
    @SafeVarargs
    public MinecraftServer(ResourceKey<Level>... dimensions) {
        loadData();
        Arrays.stream(dimensions).forEach(dimension -> this.levels.put(dimension, new ServerLevel(this, dimension)));
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(this.commands.getDispatcher()));
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) { return this.levels.get(dimension); }
    public Commands getCommands() { return this.commands; }
    public void tick() { this.levels.values().forEach(ServerLevel::tick); }

    /**
     * Posts PlayerLoggedInEvent right after adding the player, with none of the network login
     * Minecraft performs.
     */
    public ServerPlayer login(String name, ServerLevel level, Vec3 pos) {
        ServerPlayer player = new ServerPlayer(level, name);
        player.snapTo(pos);
        level.addFreshEntity(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /**
     * Reads only damage types and loot tables into registries; every other data JSON becomes an
     * enchantment tag, unlike Minecraft's full data pack loading.
     */
    private static synchronized void loadData() {
        if (!TAGS.isEmpty()) return;
        for (Path data : ModLoader.roots("data")) {
            try (var files = Files.walk(data)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".json")).toList()) {
                    String[] path = data.relativize(file).toString().replace(".json", "").split("/", 3);
                    Identifier id = Identifier.fromNamespaceAndPath(path[0], path[2]);
                    JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                    switch (path[1]) {
                        case "damage_type" -> Registry.register(Registry.of(Registries.DAMAGE_TYPE), id, new DamageType(json.get("message_id").getAsString()));
                        case "loot_table" -> Registry.register(Registry.of(Registries.LOOT_TABLE), id, new LootTable(json));
                        default -> TAGS.put(Identifier.fromNamespaceAndPath(path[0], path[2].replace("enchantment/", "")), json);
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        TAGS.keySet().forEach(tag -> Registry.of(Registries.ENCHANTMENT).bindTag(TagKey.create(Registries.ENCHANTMENT, tag), resolve(tag)));
    }

    private static List<Holder<Enchantment>> resolve(Identifier tag) {
        List<Holder<Enchantment>> contents = new ArrayList<>();
        for (JsonElement entry : TAGS.get(tag).getAsJsonArray("values")) {
            String id = entry.getAsString();
            contents.addAll(id.startsWith("#") ? TAGS.containsKey(Identifier.parse(id.substring(1))) ? resolve(Identifier.parse(id.substring(1))) : Registry.<Enchantment>of(Registries.ENCHANTMENT).get(TagKey.create(Registries.ENCHANTMENT, Identifier.parse(id.substring(1)))).orElseThrow().contents()
                    : List.of(Registry.<Enchantment>of(Registries.ENCHANTMENT).getOrThrow(ResourceKey.create(Registries.ENCHANTMENT, Identifier.parse(id)))));
        }
        return contents;
    }
}
