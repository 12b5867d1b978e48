// Stand-in for Minecraft.
package net.minecraft.world.level.storage;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.saveddata.*;

import java.util.*;

public class DimensionDataStorage {

    private final Map<SavedDataType<?>, SavedData> loaded = new HashMap<>();
    private final Map<Identifier, Object> saved = new HashMap<>();

    public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
        return (T) this.loaded.computeIfAbsent(type, t -> this.saved.containsKey(type.id()) ? type.codec().decode(this.saved.get(type.id())) : type.constructor().get());
    }

    /**
     * In this stub data is encoded into memory and the cache emptied; Minecraft writes files.
     */
    public void saveAndJoin() {
        this.loaded.forEach((type, data) -> this.saved.put(type.id(), ((SavedDataType<SavedData>) type).codec().encode(data)));
        this.loaded.clear();
    }
}
