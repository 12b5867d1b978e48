// Stand-in for DataFixerUpper.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.function.*;

public record MapCodec<A>(BiConsumer<A, Map<String, Object>> encoder, Function<Map<String, Object>, A> decoder) {

    public void encode(A value, Map<String, Object> map) { this.encoder.accept(value, map); }
    /**
     * Returns the value itself, whereas the real decode returns a DataResult.
     */
    public A decode(Map<String, Object> map) { return this.decoder.apply(map); }
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(this, getter); }

    public <B> MapCodec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return new MapCodec<>((value, map) -> this.encode(from.apply(value), map), map -> to.apply(this.decode(map)));
    }
}
