// Stand-in for Minecraft.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

import java.util.List;

public class ServerLevel extends Level implements WorldGenLevel {

    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension);
        this.server = server;
    }

    public MinecraftServer getServer() { return this.server; }
    public DimensionDataStorage getDataStorage() { return this.dataStorage; }
    public ServerLevel getLevel() { return this; }
    public List<ServerPlayer> players() { return this.entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList(); }
    public Object getCurrentDifficultyAt(BlockPos pos) { return this; }
    public void addFreshEntityWithPassengers(Entity entity) { this.addFreshEntity(entity); }

    public void tick() {
        super.tick();
        NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(this));
    }

    /**
     * In this stub only living entities take damage, which falls off with distance; fire, block
     * breaking, knockback and the calculator are ignored, unlike Minecraft's explode.
     */
    public void explode(Entity source, DamageSource damageSource, Object calculator, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
        Vec3 center = new Vec3(x, y, z);
        for (Entity entity : List.copyOf(this.entities)) {
            double exposure = 1 - Math.sqrt(entity.distanceToSqr(center)) / (radius * 2);
            if (entity instanceof LivingEntity living && exposure > 0) living.hurtServer(this, damageSource, (float) (exposure * radius * 4));
        }
    }

    /**
     * In this stub the new state and block entity data are copied straight into the client level;
     * Minecraft sends packets to players instead.
     */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        Level client = Minecraft.getInstance().level;
        if (client != null && client.dimension() == this.dimension()) {
            client.setBlock(pos, newState, 0);
            if (this.getBlockEntity(pos) != null && this.getBlockEntity(pos).getUpdatePacket() instanceof ClientboundBlockEntityDataPacket packet) {
                client.getBlockEntity(pos).loadWithComponents(new ValueInput(packet.tag()));
            }
        }
    }
}
