package net.minecraft;

/**
 * Stand-in for Minecraft's ItemEntity, a dropped item stack.
 */
public class class_1542 extends class_1297 {
    private final class_1799 stack;
    public final float field_7203;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super("item", world);
        this.stack = stack;
        this.field_7203 = (float) (Math.random() * Math.PI * 2.0);
        method_5814(x, y, z);
    }

    public class_1799 method_6983() {
        return stack;
    }

    /**
     * Gives the entity age; the game returns its own item age field.
     */
    public int method_6985() {
        return field_6012;
    }

    @Override
    public float method_17682() {
        return 0.25f;
    }
}
