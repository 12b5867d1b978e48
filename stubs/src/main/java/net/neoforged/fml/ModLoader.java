// Stand-in for NeoForge.
package net.neoforged.fml;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.RegisterEvent;

import java.net.URL;
import java.nio.file.*;
import java.util.*;

public class ModLoader {

    private static boolean loaded;

    public static synchronized void load(Dist dist) {
        if (loaded) return;
        loaded = true;
        List.of(EntityType.PLAYER, Items.ENCHANTED_BOOK, Blocks.AIR, SoundEvents.BEACON_DEACTIVATE);
        Enchantments.bootstrap();
        IEventBus modBus = BusBuilder.builder().build();
        for (Path toml : roots("META-INF/neoforge.mods.toml")) {
            Path root = toml.getParent().getParent();
            try (var files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    Class<?> type = Class.forName(root.relativize(file).toString().replace('/', '.').replace(".class", ""), false, Thread.currentThread().getContextClassLoader());
                    if (type.getAnnotation(Mod.class) instanceof Mod mod && Files.readString(toml).contains("modId=\"" + mod.value() + "\"")) {
                        // Only a constructor taking IEventBus is used in this stub; NeoForge can
                        // also pass a ModContainer and Dist.
                        type.getConstructor(IEventBus.class).newInstance(modBus);
                    }
                    if (type.getAnnotation(EventBusSubscriber.class) instanceof EventBusSubscriber subscriber && List.of(subscriber.value()).contains(dist)) {
                        NeoForge.EVENT_BUS.register(type);
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("Loading mods failed", e);
            }
        }
        // In this stub RegisterEvent is the only lifecycle event posted; NeoForge also posts setup
        // events.
        modBus.post(new RegisterEvent());
    }

    public static List<Path> roots(String name) {
        List<Path> roots = new ArrayList<>();
        try {
            for (URL url : Collections.list(Thread.currentThread().getContextClassLoader().getResources(name))) {
                roots.add(Path.of(url.toURI()));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return roots;
    }
}
