/*
 * Keeps one client-side fake player entity in the current world while the module is enabled,
 * placed three blocks along the player's look direction with yaw turned 180 degrees. It always
 * uses the same negative entity id, so despawn removes it by id and spawn clears any earlier copy
 * first. onTick respawns it after a world change or removal and otherwise snaps it to its anchor.
 * shouldSuppressServerPackets returns true only for this entity type while the module is enabled.
 */
package zenvera.x_x.module.impl;

import com.mojang.authlib.GameProfile;

import zenvera.x_x.module.Category;
import zenvera.x_x.util.FakePlayerEntity;
import zenvera.x_x.util.KeyHelper;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_638;

public final class FakePlayerModule extends zenvera.x_x.module.Module {
    private static final int FAKE_PLAYER_ENTITY_ID = -417417;
    private static final UUID FAKE_PLAYER_UUID = UUID.fromString("00000000-0000-4000-8000-00000000fa4e");
    private static final String FAKE_PLAYER_NAME = "FakePlayer";
    private static FakePlayerModule instance;

    private FakePlayerEntity fakePlayer;
    /**
     * World the entity was added to; onTick compares it with the current world to notice a world
     * change.
     */
    private class_638 spawnedWorld;

    public FakePlayerModule() {
        super("FakePlayer", Category.PLAYER, KeyHelper.UNBOUND);
        instance = this;
        collectSettings();
    }

    public static FakePlayerModule get() {
        return instance;
    }

    public static boolean isFakePlayer(class_1297 entity) {
        return entity instanceof FakePlayerEntity;
    }

    public static boolean shouldSuppressServerPackets(class_1297 entity) {
        FakePlayerModule module = get();
        return module != null && module.isEnabled() && isFakePlayer(entity);
    }

    @Override
    protected void onEnable() {
        spawn();
    }

    @Override
    protected void onDisable() {
        despawn();
    }

    @Override
    public void onTick() {
        if (mc.field_1724 == null || mc.field_1687 == null) {
            despawn();
            return;
        }
        // Respawns when the world object changed, the entity is missing, or method_31481 reports
        // true for it.
        if (mc.field_1687 != spawnedWorld || fakePlayer == null || fakePlayer.method_31481()) {
            spawn();
            return;
        }
        fakePlayer.snapToAnchor();
    }

    private void spawn() {
        if (mc.field_1724 == null || mc.field_1687 == null) return;
        despawn();

        GameProfile profile = new GameProfile(FAKE_PLAYER_UUID, FAKE_PLAYER_NAME);
        // Copies the property entries of the local player's profile onto a profile with the fixed
        // id and name.
        profile.getProperties().putAll(mc.field_1724.method_7334().getProperties());

        FakePlayerEntity entity = new FakePlayerEntity(mc.field_1687, profile);
        class_243 look = mc.field_1724.method_5828(1.0f);
        double distance = 3.0;
        // Only the x and z parts of the look vector are used, unnormalized, so a level look puts
        // it 3 blocks away while a steep up or down look places it closer.
        double x = mc.field_1724.method_23317() + look.field_1352 * distance;
        double y = mc.field_1724.method_23318();
        double z = mc.field_1724.method_23321() + look.field_1350 * distance;
        float yaw = mc.field_1724.method_36454() + 180.0f;
        entity.setAnchor(x, y, z, yaw, 0.0f);
        entity.method_5838(FAKE_PLAYER_ENTITY_ID);
        mc.field_1687.method_2942(FAKE_PLAYER_ENTITY_ID, entity);

        fakePlayer = entity;
        spawnedWorld = mc.field_1687;
    }

    private void despawn() {
        if (mc.field_1687 != null) {
            mc.field_1687.method_2945(FAKE_PLAYER_ENTITY_ID, class_1297.class_5529.field_26999);
        }
        fakePlayer = null;
        spawnedWorld = null;
    }
}
