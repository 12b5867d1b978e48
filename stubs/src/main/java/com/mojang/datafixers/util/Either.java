// Stand-in for DataFixerUpper.
package com.mojang.datafixers.util;

import java.util.Optional;

public record Either<L, R>(Optional<L> left, Optional<R> right) {

    public static <L, R> Either<L, R> left(L value) { return new Either<>(Optional.of(value), Optional.empty()); }
    public static <L, R> Either<L, R> right(R value) { return new Either<>(Optional.empty(), Optional.of(value)); }

    public static <U> U unwrap(Either<? extends U, ? extends U> either) {
        return either.left.isPresent() ? either.left.get() : either.right.orElseThrow();
    }
}
