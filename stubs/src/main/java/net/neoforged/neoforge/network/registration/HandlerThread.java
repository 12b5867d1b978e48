// Stand-in for NeoForge.
package net.neoforged.neoforge.network.registration;

public enum HandlerThread {
    MAIN
}
