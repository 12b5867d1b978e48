// Stand-in for DataFixerUpper.
package com.mojang.serialization.codecs;

import com.mojang.serialization.*;

import java.util.*;
import java.util.function.*;

public record RecordCodecBuilder<O, F>(MapCodec<F> codec, Function<O, F> getter) {

    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    private static <O> Codec<O> record(List<RecordCodecBuilder<O, ?>> fields, Function<Map<String, Object>, O> constructor) {
        return new Codec<>(value -> {
            Map<String, Object> map = new LinkedHashMap<>();
            fields.forEach(field -> ((RecordCodecBuilder<O, Object>) field).codec.encode(field.getter.apply(value), map));
            return map;
        }, value -> constructor.apply((Map<String, Object>) value));
    }

    /**
     * Only two- and three-field groups exist here; DataFixerUpper offers up to sixteen.
     */
    public static final class Instance<O> {

        public <A, B> P2<O, A, B> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) { return new P2<>(a, b); }
        public <A, B, C> P3<O, A, B, C> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) { return new P3<>(a, b, c); }
    }

    public record P2<O, A, B>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {

        public Codec<O> apply(Instance<O> instance, BiFunction<A, B, O> constructor) {
            // Decoding throws on the first missing or bad field, instead of returning a DataResult
            // error.
            return record(List.of(this.a, this.b), map -> constructor.apply(this.a.codec.decode(map), this.b.codec.decode(map)));
        }
    }

    public record P3<O, A, B, C>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {

        public Codec<O> apply(Instance<O> instance, Function3<A, B, C, O> constructor) {
            return record(List.of(this.a, this.b, this.c), map -> constructor.apply(this.a.codec.decode(map), this.b.codec.decode(map), this.c.codec.decode(map)));
        }
    }

    public interface Function3<A, B, C, R> {
        R apply(A a, B b, C c);
    }
}
