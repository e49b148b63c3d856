package net.minecraft;

/**
 * Stand-in for Minecraft's Item: an entry of the item registry with a durability.
 */
public class class_1792 implements class_1935 {
    private final int maxDamage;

    public class_1792(int maxDamage) {
        this.maxDamage = maxDamage;
    }

    public static int method_7880(class_1792 item) {
        return class_7923.field_41178.method_10206(item);
    }

    public int method_7841() {
        return maxDamage;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41178.method_10221(this));
    }
}
