// Stand-in for Minecraft.
package net.minecraft.world.level;

import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;

import java.util.*;

public abstract class Level {

    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("the_nether"));

    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    public final List<Object> effects = new ArrayList<>();
    public boolean raining;
    public boolean thundering;
    public long dayTime = 1000;
    private long gameTime;
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final ResourceKey<Level> dimension;
    private final RandomSource random = RandomSource.create();

    protected Level(ResourceKey<Level> dimension) { this.dimension = dimension; }
    public ResourceKey<Level> dimension() { return this.dimension; }
    public HolderLookup.Provider registryAccess() { return new HolderLookup.Provider() {}; }
    public RandomSource getRandom() { return this.random; }
    public long getGameTime() { return this.gameTime; }
    public int getMinY() { return this.dimension == NETHER ? 0 : -64; }
    public int getMaxY() { return this.dimension == NETHER ? 255 : 319; }
    public boolean isRaining() { return this.raining; }
    public boolean isThundering() { return this.raining && this.thundering; }
    public boolean isDarkOutside() { return this.dimension == OVERWORLD && this.dayTime % 24000 > 13000; }
    public BlockState getBlockState(BlockPos pos) { return this.blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    public BlockEntity getBlockEntity(BlockPos pos) { return this.blockEntities.get(pos); }
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}
    /**
     * In this stub sounds are only recorded in effects, as are local sounds and particles;
     * Minecraft plays them to players.
     */
    public void playSound(Entity except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { this.effects.add(sound); }
    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean delay) { this.effects.add(sound); }
    public void addParticle(Object particle, double x, double y, double z, double dx, double dy, double dz) { this.effects.add(particle); }

    /**
     * Always returns true in this stub, with no height check or neighbour updates; Minecraft
     * returns false outside the build height or when nothing changed.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockPos key = pos.offset(0, 0, 0);
        BlockState old = this.getBlockState(key);
        this.blocks.put(key, state);
        this.blocks.values().remove(Blocks.AIR.defaultBlockState());
        if (old.getBlock() != state.getBlock()) {
            Optional.ofNullable(this.blockEntities.remove(key)).ifPresent(removed -> removed.preRemoveSideEffects(key, old));
            if (state.getBlock() instanceof EntityBlock block) {
                this.blockEntities.put(key, block.newBlockEntity(key, state));
                this.blockEntities.get(key).setLevel(this);
            }
        }
        if ((flags & Block.UPDATE_CLIENTS) != 0) this.sendBlockUpdated(key, old, state, flags);
        return true;
    }

    public boolean addFreshEntity(Entity entity) {
        entity.setLevel(this);
        return this.entities.add(entity);
    }

    /**
     * In this stub the ray is sampled in steps and the result always gives face UP and the end
     * point; Minecraft traces block shapes and reports the real face and hit location.
     */
    public BlockHitResult clip(ClipContext context) {
        Vec3 delta = context.to().subtract(context.from());
        for (double i = 0; i <= 1; i += 0.1 / (delta.length() + 0.1)) {
            BlockPos pos = BlockPos.containing(context.from().add(delta.scale(i)));
            if (!this.getBlockState(pos).isAir()) return new BlockHitResult(context.to(), Direction.UP, pos, false);
        }
        return BlockHitResult.miss(context.to(), Direction.UP, BlockPos.containing(context.to()));
    }

    @SuppressWarnings("unchecked")
    public void tick() {
        this.gameTime++;
        this.dayTime++;
        for (BlockEntity blockEntity : List.copyOf(this.blockEntities.values())) {
            BlockState state = blockEntity.getBlockState();
            if (this.blockEntities.containsValue(blockEntity) && state.getBlock() instanceof EntityBlock block
                    && block.getTicker(this, state, (BlockEntityType<BlockEntity>) blockEntity.getType()) instanceof BlockEntityTicker<BlockEntity> ticker) {
                ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
            }
        }
        List.copyOf(this.entities).forEach(Entity::tick);
        this.entities.removeIf(Entity::isRemoved);
    }

    public enum ExplosionInteraction {
        NONE, BLOCK
    }
}
