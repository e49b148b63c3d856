package net.minecraft;

import com.mojang.authlib.GameProfile;

/**
 * Stand-in for Minecraft's OtherClientPlayerEntity, another player seen by the client.
 */
public class class_745 extends class_742 {
    public class_745(class_638 world, GameProfile profile) {
        super(world, profile);
    }

    /** As in the game, a hit on another player answers true and changes nothing here. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        return true;
    }
}
