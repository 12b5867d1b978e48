// Stand-in for Brigadier.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.CommandContext;

import java.util.*;

public class CommandDispatcher<S> {

    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        this.roots.add(command);
    }

    /**
     * Matches only literal words, not arguments, and throws IllegalArgumentException, unlike
     * Brigadier's CommandSyntaxException.
     */
    public int execute(String input, S source) {
        List<ArgumentBuilder<S, ?>> nodes = this.roots;
        ArgumentBuilder<S, ?> node = null;
        for (String word : input.trim().split(" +")) {
            node = nodes.stream().filter(n -> n instanceof LiteralArgumentBuilder<?> l && l.literal.equals(word) && n.requirement.test(source)).findFirst().orElse(null);
            if (node == null) break;
            nodes = node.children;
        }
        if (node == null || node.command == null) throw new IllegalArgumentException("Unknown command " + input);
        return node.command.applyAsInt(new CommandContext<>(source));
    }
}
