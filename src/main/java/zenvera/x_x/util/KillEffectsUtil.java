package zenvera.x_x.util;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

/** PLACEHOLDER */
public final class KillEffectsUtil {
    public static void tick() {
    }

    public static void tickWhenIdle() {
    }

    public static void noteOutgoingDamageIfFromLocalPlayer(class_1309 entity, class_1282 source) {
    }

    public static void tryPlayOnClientDeath(class_1309 entity, class_1282 source) {
    }
}
