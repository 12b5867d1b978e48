// Stand-in for Minecraft.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.*;
import net.minecraft.server.level.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.FogType;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    public final GameRenderer gameRenderer = new GameRenderer();
    public ClientLevel level;
    public LocalPlayer player;
    public ComputeFovModifierEvent fov;
    private final ShaderManager shaderManager = new ShaderManager();
    private final DeltaTracker deltaTracker = new DeltaTracker();
    private ServerPlayer host;

    public static Minecraft getInstance() { return INSTANCE; }
    /**
     * Always false in this stub.
     */
    public boolean isPaused() { return false; }
    public DeltaTracker getDeltaTracker() { return this.deltaTracker; }
    public ShaderManager getShaderManager() { return this.shaderManager; }

    /**
     * No Minecraft counterpart: mirrors a server player into a fresh client level and replays
     * every stored block.
     */
    public void join(ServerPlayer player) {
        ServerLevel from = player.level();
        this.host = player;
        this.level = new ClientLevel(from.dimension());
        this.player = new LocalPlayer(this.level, player.getScoreboardName());
        this.player.setUUID(player.getUUID());
        this.level.addEntity(this.player);
        from.blocks.forEach((pos, state) -> from.sendBlockUpdated(pos, state, state, Block.UPDATE_CLIENTS));
    }

    public void runTick() {
        this.host.level().getServer().tick();
        if (this.level != null) {
            this.player.snapTo(this.host.position());
            this.player.setHealth(this.host.getHealth());
            this.level.tick();
        }
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        NeoForge.EVENT_BUS.post(new RenderFrameEvent.Pre());
        // Fog and FOV events get fixed values here, where Minecraft computes them from the camera.
        NeoForge.EVENT_BUS.post(new ViewportEvent.ComputeFogColor(0, 0.2F, 0.03F, 0.03F));
        NeoForge.EVENT_BUS.post(new ViewportEvent.RenderFog(FogType.NONE, 0, 192));
        this.fov = NeoForge.EVENT_BUS.post(new ComputeFovModifierEvent(this.player, 1));
    }

    public void disconnect() {
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        this.level = null;
        this.player = null;
    }
}
