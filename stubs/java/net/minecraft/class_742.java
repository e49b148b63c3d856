package net.minecraft;

import com.mojang.authlib.GameProfile;

/**
 * Stand-in for Minecraft's AbstractClientPlayerEntity: a player on the client with a skin.
 */
public abstract class class_742 extends class_1657 {
    protected class_742(class_638 world, GameProfile profile) {
        super(world, profile);
    }

    public class_2960 method_3117() {
        return new class_2960("minecraft", "textures/entity/player/wide/steve.png");
    }
}
