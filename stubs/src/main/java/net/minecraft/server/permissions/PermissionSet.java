// Stand-in for Minecraft.
package net.minecraft.server.permissions;

public record PermissionSet(int level) {

    public boolean hasPermission(int permission) { return this.level >= permission; }
}
