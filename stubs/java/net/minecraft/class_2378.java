package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Minecraft's Registry: ids to entries in registration order.
 */
public class class_2378<T> {
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new LinkedHashMap<>();
    private final List<T> rawIds = new ArrayList<>();

    /**
     * Accepts a repeated id, keeping the new entry and adding a second raw id; the game rejects
     * duplicates.
     */
    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        registry.byId.put(id, entry);
        registry.ids.put(entry, id);
        registry.rawIds.add(entry);
        return entry;
    }

    public class_2960 method_10221(T entry) {
        return ids.get(entry);
    }

    public T method_10223(class_2960 id) {
        return byId.get(id);
    }

    public int method_10206(T entry) {
        return rawIds.indexOf(entry);
    }

    public Set<class_2960> method_10235() {
        return byId.keySet();
    }
}
