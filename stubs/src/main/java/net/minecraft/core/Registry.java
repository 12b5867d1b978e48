// Stand-in for Minecraft.
package net.minecraft.core;

import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;

import java.util.*;

public class Registry<T> {

    private static final Map<Identifier, Registry<?>> ROOT = new HashMap<>();

    private final Map<Identifier, Holder<T>> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> byValue = new IdentityHashMap<>();
    private final Map<TagKey<T>, HolderSet.Named<T>> tags = new HashMap<>();

    public T getValue(Identifier id) { return this.byId.containsKey(id) ? this.byId.get(id).value() : null; }
    public Identifier getKey(T value) { return this.byValue.get(value); }
    public Optional<HolderSet.Named<T>> get(TagKey<T> tag) { return Optional.ofNullable(this.tags.get(tag)); }
    public Holder<T> getOrThrow(ResourceKey<T> key) { return Objects.requireNonNull(this.byId.get(key.identifier())); }

    /**
     * A process-wide map creates each registry on first request, unlike Minecraft, whose
     * registries come from its registry access.
     */
    public static <T> Registry<T> of(ResourceKey<? extends Registry<? extends T>> key) {
        return (Registry<T>) ROOT.computeIfAbsent(key.identifier(), id -> new Registry<>());
    }

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        return (T) registerForHolder(registry, id, value).value();
    }

    public static <T> Holder<T> registerForHolder(Registry<T> registry, Identifier id, T value) {
        registry.byValue.put(value, id);
        return registry.byId.merge(id, new Holder<>(id, value, new HashSet<>()), (old, added) -> {
            throw new IllegalStateException("Duplicate " + id);
        });
    }

    public void bindTag(TagKey<T> tag, List<Holder<T>> contents) {
        this.tags.put(tag, new HolderSet.Named<>(contents));
        contents.forEach(holder -> holder.tags().add(tag));
    }
}
