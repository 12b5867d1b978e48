// Stand-in for Minecraft.
package net.minecraft.server.level;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.permissions.PermissionSet;
import net.minecraft.world.entity.player.Player;

import java.util.*;

public class ServerPlayer extends Player {

    public final List<CustomPacketPayload> received = new ArrayList<>();
    public final List<Component> messages = new ArrayList<>();
    public int permissionLevel;

    public ServerPlayer(ServerLevel level, String name) { super(level, name); }
    public ServerLevel level() { return (ServerLevel) this.level; }
    /**
     * In this stub the message is only added to messages; Minecraft sends it to the player's
     * client.
     */
    public void sendSystemMessage(Component message) { this.messages.add(message); }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this.level().getServer(), this, new PermissionSet(this.permissionLevel)); }
}
