// Stand-in for Minecraft.
package net.minecraft.server.permissions;

public class Permissions {

    public static final int COMMANDS_GAMEMASTER = 2;
}
