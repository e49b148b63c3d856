package zenvera.x_x.util;

import zenvera.x_x.module.impl.KillEffectsModule;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1531;
import net.minecraft.class_2398;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_638;

/**
 * Kill effects for entities the local player damaged. An entity is noted when the local player's
 * damage lands, and its death plays the effect once: the entry is taken on the first death hook,
 * so the second hook of the same death finds nothing.
 */
public final class KillEffectsUtil {
    private static final int STAND_LIFE_TICKS = 20;
    private static final double STAND_RISE_PER_TICK = 0.1;

    private static final Set<class_1309> damagedByPlayer = new HashSet<>();
    private static final List<RisingStand> stands = new ArrayList<>();
    // Client-only entity IDs count down from here, away from the server's positive IDs and the
    // fake player's -417417.
    private static int nextStandId = -1000000;

    private KillEffectsUtil() {
    }

    /**
     * Raises each armor stand and removes it once its life is over or the world changed. Noted
     * entities that were removed or belong to another world are forgotten.
     */
    public static void tick() {
        class_638 world = class_310.method_1551().field_1687;
        damagedByPlayer.removeIf(entity -> entity.method_31481() || entity.method_37908() != world);
        stands.removeIf(rising -> {
            class_1531 stand = rising.stand;
            if (++rising.age >= STAND_LIFE_TICKS || stand.method_37908() != world) {
                removeStand(stand);
                return true;
            }
            stand.method_5814(stand.method_23317(), stand.method_23318() + STAND_RISE_PER_TICK, stand.method_23321());
            return false;
        });
    }

    public static void tickWhenIdle() {
        damagedByPlayer.clear();
        stands.forEach(rising -> removeStand(rising.stand));
        stands.clear();
    }

    public static void noteOutgoingDamageIfFromLocalPlayer(class_1309 entity, class_1282 source) {
        class_310 client = class_310.method_1551();
        if (source != null && client.field_1724 != null && source.method_5529() == client.field_1724) {
            damagedByPlayer.add(entity);
        }
    }

    /**
     * The source is not used: only entities noted by the damage hook count, whatever killed them.
     */
    public static void tryPlayOnClientDeath(class_1309 entity, class_1282 source) {
        if (!damagedByPlayer.remove(entity)) {
            return;
        }
        class_310 client = class_310.method_1551();
        class_638 world = client.field_1687;
        if (KillEffectsModule.get().isArmorStandKillEffect()) {
            class_1531 stand = new class_1531(world, entity.method_23317(), entity.method_23318(), entity.method_23321());
            world.method_2942(nextStandId--, stand);
            stands.add(new RisingStand(stand));
        } else {
            client.field_1713.method_3051(entity, class_2398.field_11220, 30);
            world.method_8486(entity.method_23317(), entity.method_23318(), entity.method_23321(),
                    class_3417.field_14931, entity.method_5634(), 1.0f, 1.0f, false);
        }
    }

    private static void removeStand(class_1531 stand) {
        ((class_638) stand.method_37908()).method_2945(stand.method_5628(), class_1297.class_5529.field_26999);
    }

    private static final class RisingStand {
        private final class_1531 stand;
        private int age;

        private RisingStand(class_1531 stand) {
            this.stand = stand;
        }
    }
}
