package net.minecraft;

import host.game.HostLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Minecraft's ClientWorld: the entities the client sees, its scoreboard, and the
 * sounds it plays (logged).
 */
public class class_638 extends class_1937 {
    private final Map<Integer, class_1297> entities = new LinkedHashMap<>();
    private final class_269 scoreboard = new class_269();

    public class_638() {
        super(true);
    }

    public void method_2942(int id, class_1297 entity) {
        method_2945(id, class_1297.class_5529.field_26999);
        entity.method_5838(id);
        entities.put(id, entity);
    }

    public void method_2945(int id, class_1297.class_5529 reason) {
        class_1297 entity = entities.remove(id);
        if (entity != null) entity.method_5650(reason);
    }

    public Iterable<class_1297> method_18112() {
        return new ArrayList<>(entities.values());
    }

    /** Ticks every entity, then drops the ones that were removed. */
    public void method_18116() {
        for (class_1297 entity : method_18112()) {
            if (!entity.method_31481()) entity.method_5773();
        }
        List<Integer> removed = new ArrayList<>();
        entities.forEach((id, entity) -> {
            if (entity.method_31481()) removed.add(id);
        });
        removed.forEach(entities::remove);
    }

    @Override
    public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category,
            float volume, float pitch, boolean useDistance) {
        // Only logs the sound, unlike the game, which plays it; volume, pitch and useDistance are
        // ignored.
        HostLog.add("sound " + sound.method_14833() + " " + category.method_14840() + " at "
                + HostLog.num(x) + " " + HostLog.num(y) + " " + HostLog.num(z));
    }

    @Override
    public class_269 method_8428() {
        return scoreboard;
    }
}
