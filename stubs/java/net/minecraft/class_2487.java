package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Minecraft's NbtCompound: named tags in insertion order.
 */
public class class_2487 implements class_2520 {
    /**
     * Keeps insertion order, where the game's compound uses a hash map with no set order.
     */
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    public class_2520 method_10566(String key, class_2520 element) {
        return entries.put(key, element);
    }

    public void method_10582(String key, String value) {
        entries.put(key, class_2519.method_23256(value));
    }

    public void method_10569(String key, int value) {
        entries.put(key, new class_2514((byte) 3, value));
    }

    public void method_10575(String key, short value) {
        entries.put(key, new class_2514((byte) 2, value));
    }

    public void method_10549(String key, double value) {
        entries.put(key, new class_2514((byte) 6, value));
    }

    public class_2520 method_10580(String key) {
        return entries.get(key);
    }

    public Set<String> method_10541() {
        return entries.keySet();
    }

    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    /** Type 99 stands for any number. */
    public boolean method_10573(String key, int type) {
        class_2520 element = entries.get(key);
        if (element == null) return false;
        return element.method_10711() == type || (type == 99 && element instanceof class_2514);
    }

    public String method_10558(String key) {
        return entries.get(key) instanceof class_2519 string ? string.method_10714() : "";
    }

    public int method_10550(String key) {
        return entries.get(key) instanceof class_2514 number ? number.method_10701() : 0;
    }

    public double method_10574(String key) {
        return entries.get(key) instanceof class_2514 number ? number.method_10697() : 0.0;
    }

    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 compound ? compound : new class_2487();
    }

    /** The list, or a new empty one when the key holds no list of that element type. */
    public class_2499 method_10554(String key, int type) {
        if (entries.get(key) instanceof class_2499 list
                && (list.isEmpty() || list.get(0).method_10711() == type)) {
            return list;
        }
        return new class_2499();
    }

    public void method_10551(String key) {
        entries.remove(key);
    }

    public boolean method_33133() {
        return entries.isEmpty();
    }

    @Override
    public byte method_10711() {
        return 10;
    }

    @Override
    public class_2487 method_10707() {
        class_2487 copy = new class_2487();
        entries.forEach((key, value) -> copy.entries.put(key, value.method_10707()));
        return copy;
    }

    @Override
    public String toString() {
        // Writes keys unquoted whatever they hold; the game quotes keys with characters outside
        // its plain set.
        List<String> parts = new ArrayList<>();
        entries.forEach((key, value) -> parts.add(key + ":" + value));
        return "{" + String.join(",", parts) + "}";
    }
}
