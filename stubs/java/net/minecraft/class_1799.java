package net.minecraft;

/**
 * Stand-in for Minecraft's ItemStack: an item, a count and optional NBT.
 */
public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_1802.field_8162, 0);
    private final class_1792 item;
    private int count;
    private class_2487 nbt;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item.method_8389();
        this.count = count;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public boolean method_7960() {
        return item == class_1802.field_8162 || count <= 0;
    }

    /**
     * Returns the raw count even for an empty stack, where the game gives 0.
     */
    public int method_7947() {
        return count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public int method_7919() {
        return nbt == null ? 0 : nbt.method_10550("Damage");
    }

    public void method_7974(int damage) {
        method_7948().method_10569("Damage", Math.max(0, damage));
    }

    public int method_7936() {
        return item.method_7841();
    }

    /**
     * Ignores an Unbreakable tag, which makes the game's stack count as undamaged.
     */
    public boolean method_31578() {
        return method_7936() > 0 && method_7919() > 0;
    }

    public boolean method_7985() {
        return nbt != null;
    }

    public class_2487 method_7969() {
        return nbt;
    }

    public class_2487 method_7948() {
        if (nbt == null) nbt = new class_2487();
        return nbt;
    }

    public void method_7980(class_2487 nbt) {
        this.nbt = nbt;
    }

    public class_2487 method_7911(String key) {
        if (!method_7948().method_10573(key, 10)) nbt.method_10566(key, new class_2487());
        return nbt.method_10562(key);
    }

    public class_2499 method_7921() {
        return nbt == null ? new class_2499() : nbt.method_10554("Enchantments", 10);
    }

    public void method_7978(class_1887 enchantment, int level) {
        if (!method_7948().method_10573("Enchantments", 9)) nbt.method_10566("Enchantments", new class_2499());
        class_2487 entry = new class_2487();
        entry.method_10582("id", String.valueOf(class_7923.field_41176.method_10221(enchantment)));
        entry.method_10575("lvl", (short) level);
        nbt.method_10554("Enchantments", 10).add(entry);
    }

    /**
     * Copies an empty stack too; the game returns the shared empty stack instead.
     */
    public class_1799 method_7972() {
        class_1799 copy = new class_1799(item, count);
        if (nbt != null) copy.nbt = nbt.method_10707();
        return copy;
    }

    @Override
    public String toString() {
        return count + " " + method_7909();
    }
}
