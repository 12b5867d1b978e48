/*
 * Checks start-up: a hand-written common config, with a comment in it, is read into ModConfig when
 * a Game is built, and every listed entry is found in its registry.
 */
package de.zaldeza.maledicta;

import java.nio.file.*;

import net.minecraft.core.Registry;
import net.minecraft.resources.*;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class MaledictaTest {

    @Test
    void startReadsTheConfigsAndRegistersEverything() throws Exception {
        Path config = Files.createDirectories(Path.of("config", "maledicta"));
        Files.writeString(config.resolve("common.json5"), "{ // edited\n \"MaledictusAufero\": { \"curseCapacity\": 3 } }");
        new Game();
        assertEquals(3, ModConfig.MaledictusAufero.curseCapacity);
        // Removed once read, so the edited file is not left behind for later tests.
        Files.delete(config.resolve("common.json5"));
        String registered = "block/maledictus_aufero item/maledictus_aufero block_entity_type/maledictus_aufero entity_type/lightning_bolt"
                + " entity_type/lightning_arc sound_event/heartbeat worldgen/structure_piece/fortress_rod_room";
        for (String entry : registered.split(" ")) {
            // Each entry splits at its last slash: worldgen/structure_piece/fortress_rod_room
            // looks up minecraft:worldgen/structure_piece for maledicta:fortress_rod_room.
            var registry = Registry.of(ResourceKey.createRegistryKey(Identifier.withDefaultNamespace(entry.substring(0, entry.lastIndexOf('/')))));
            assertNotNull(registry.getValue(Identifier.fromNamespaceAndPath("maledicta", entry.substring(entry.lastIndexOf('/') + 1))), entry);
        }
    }
}
