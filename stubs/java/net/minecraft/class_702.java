package net.minecraft;

import host.game.HostLog;

/**
 * Stand-in for Minecraft's ParticleManager: logs each emitter instead of drawing particles.
 */
public class class_702 {
    public void method_3051(class_1297 entity, class_2394 particle, int maxAge) {
        HostLog.add("particles " + particle + " at " + entity.method_5477().getString() + " for " + maxAge);
    }
}
