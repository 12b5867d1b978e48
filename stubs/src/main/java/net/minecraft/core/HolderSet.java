// Stand-in for Minecraft.
package net.minecraft.core;

import java.util.List;

public interface HolderSet<T> {

    record Named<T>(List<Holder<T>> contents) implements HolderSet<T> {

        public Holder<T> get(int index) { return this.contents.get(index); }
        public int size() { return this.contents.size(); }
    }
}
