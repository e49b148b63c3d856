package net.minecraft;

/**
 * Stand-in for Minecraft's RenderLayer, named only.
 */
public class class_1921 {
    private static final class_1921 GUI_OVERLAY = new class_1921("gui_overlay");
    private static final class_1921 LINES = new class_1921("lines");
    private final String name;

    private class_1921(String name) {
        this.name = name;
    }

    public static class_1921 method_51784() {
        return GUI_OVERLAY;
    }

    public static class_1921 method_23594() {
        return LINES;
    }

    @Override
    public String toString() {
        return name;
    }
}
