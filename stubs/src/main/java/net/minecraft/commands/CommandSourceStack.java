// Stand-in for Minecraft.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.PermissionSet;

import java.util.function.Supplier;

public record CommandSourceStack(MinecraftServer getServer, ServerPlayer player, PermissionSet permissions) {

    /**
     * Messages go to the player only; allowLogging is ignored here.
     */
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) { this.player.sendSystemMessage(message.get()); }
    public void sendFailure(Component message) { this.player.sendSystemMessage(message); }
}
