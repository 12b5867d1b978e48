// Stand-in for Brigadier.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.CommandContext;

import java.util.*;
import java.util.function.*;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {

    public final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    public Predicate<S> requirement = source -> true;
    public ToIntFunction<CommandContext<S>> command;

    protected abstract T getThis();

    public T then(ArgumentBuilder<S, ?> child) {
        // Children with the same name stay twice in this list; Brigadier merges them into one
        // node.
        this.children.add(child);
        return this.getThis();
    }

    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this.getThis();
    }

    public T executes(ToIntFunction<CommandContext<S>> command) {
        this.command = command;
        return this.getThis();
    }
}
