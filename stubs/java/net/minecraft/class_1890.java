package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Minecraft's EnchantmentHelper: reads a stack's enchantment list.
 */
public final class class_1890 {
    private class_1890() {
    }

    public static Map<class_1887, Integer> method_8222(class_1799 stack) {
        Map<class_1887, Integer> out = new LinkedHashMap<>();
        // Reads only the Enchantments list; the game reads StoredEnchantments for enchanted books.
        class_2499 list = stack.method_7921();
        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = list.method_10602(i);
            class_1887 enchantment = class_7923.field_41176.method_10223(new class_2960(entry.method_10558("id")));
            if (enchantment != null) out.put(enchantment, entry.method_10550("lvl"));
        }
        return out;
    }
}
