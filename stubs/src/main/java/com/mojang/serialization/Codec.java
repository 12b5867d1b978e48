// Stand-in for DataFixerUpper.
package com.mojang.serialization;

import com.mojang.datafixers.util.Either;

import java.util.List;
import java.util.function.Function;

public record Codec<A>(Function<A, Object> encoder, Function<Object, A> decoder) {

    public static final Codec<Integer> INT = new Codec<>(value -> value, value -> ((Number) value).intValue());
    public static final Codec<String> STRING = new Codec<>(value -> value, value -> (String) value);

    public Object encode(A value) { return this.encoder.apply(value); }
    public A decode(Object value) { return this.decoder.apply(value); }

    /**
     * Tries left, then right on any exception, unlike DataFixerUpper, which reports errors through
     * DataResult.
     */
    public static <F, S> MapCodec<Either<F, S>> mapEither(MapCodec<F> left, MapCodec<S> right) {
        return new MapCodec<>((either, map) -> either.left().ifPresentOrElse(value -> left.encode(value, map), () -> right.encode(either.right().orElseThrow(), map)), map -> {
            try {
                return Either.left(left.decode(map));
            } catch (RuntimeException e) {
                return Either.right(right.decode(map));
            }
        });
    }

    public <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return new Codec<>(value -> this.encode(from.apply(value)), value -> to.apply(this.decode(value)));
    }

    public Codec<List<A>> listOf() {
        return new Codec<>(list -> list.stream().map(this::encode).toList(), value -> ((List<?>) value).stream().map(this::decode).toList());
    }

    public MapCodec<A> fieldOf(String name) {
        return new MapCodec<>((value, map) -> map.put(name, this.encode(value)), map -> {
            if (!map.containsKey(name)) throw new IllegalArgumentException("No key " + name);
            return this.decode(map.get(name));
        });
    }

    /**
     * Always writes the field, even when equal to the default, which DataFixerUpper omits.
     */
    public MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return new MapCodec<>((value, map) -> map.put(name, this.encode(value)), map -> map.containsKey(name) ? this.decode(map.get(name)) : defaultValue);
    }
}
