package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's NbtList.
 */
public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> items = new ArrayList<>();

    public class_2487 method_10602(int index) {
        return index >= 0 && index < items.size() && items.get(index) instanceof class_2487 compound
                ? compound : new class_2487();
    }

    @Override
    public class_2520 get(int index) {
        return items.get(index);
    }

    @Override
    public class_2520 set(int index, class_2520 element) {
        return items.set(index, element);
    }

    /**
     * Accepts any element type; the game's list holds one type and throws on a mismatched add.
     */
    @Override
    public void add(int index, class_2520 element) {
        items.add(index, element);
    }

    @Override
    public class_2520 remove(int index) {
        return items.remove(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public byte method_10711() {
        return 9;
    }

    @Override
    public class_2499 method_10707() {
        class_2499 copy = new class_2499();
        for (class_2520 item : items) copy.add(item.method_10707());
        return copy;
    }

    @Override
    public String toString() {
        List<String> parts = new ArrayList<>();
        for (class_2520 item : items) parts.add(item.toString());
        return "[" + String.join(",", parts) + "]";
    }
}
