package net.minecraft;

import com.mojang.authlib.GameProfile;

/**
 * Stand-in for Minecraft's PlayerEntity: a profile and the attack cooldown.
 */
public abstract class class_1657 extends class_1309 {
    private final GameProfile profile;
    private int lastAttackedTicks;

    protected class_1657(class_1937 world, GameProfile profile) {
        super("player", world);
        this.profile = profile;
        method_5826(profile.getId());
    }

    public GameProfile method_7334() {
        return profile;
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(profile.getName());
    }

    /** Full after five ticks, as with the default attack speed of 4. */
    public float method_7261(float baseTime) {
        return class_3532.method_15363((lastAttackedTicks + baseTime) / 5.0f, 0.0f, 1.0f);
    }

    public void method_7350() {
        lastAttackedTicks = 0;
    }

    /**
     * Deals a flat 1 damage; the game's attack computes damage from attributes.
     */
    public void method_7324(class_1297 target) {
        target.method_5643(method_48923().method_48802(this), 1.0f);
    }

    /**
     * Always false; the game checks the game mode.
     */
    public boolean method_7325() {
        return false;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        ++lastAttackedTicks;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_15115;
    }

    @Override
    public class_3419 method_5634() {
        return class_3419.field_15248;
    }
}
