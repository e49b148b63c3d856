package net.minecraft;

/**
 * Stand-in for Minecraft's Style, holding only a colour.
 */
public final class class_2583 {
    public static final class_2583 field_24360 = new class_2583(null);
    private final class_5251 color;

    private class_2583(class_5251 color) {
        this.color = color;
    }

    public class_5251 method_10973() {
        return color;
    }

    public class_2583 method_36139(int rgb) {
        return new class_2583(class_5251.method_27717(rgb));
    }

    /** Fills what this style leaves unset from the parent. */
    public class_2583 method_27702(class_2583 parent) {
        return color != null ? this : parent;
    }
}
