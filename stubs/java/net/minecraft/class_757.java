package net.minecraft;

/**
 * Stand-in for Minecraft's GameRenderer: the shader supplier the GUI asks for, and the floating
 * item (totem) animation, shown for 40 ticks. Its pop animation is not rebuilt: the item is drawn
 * at the screen's centre at the animation's base scale, 50.
 */
public class class_757 {
    private static final class_5944 POSITION_TEX = new class_5944();
    private class_1799 field_4006;
    private int field_4007;

    public static class_5944 method_34542() {
        return POSITION_TEX;
    }

    public void method_3189(class_1799 floatingItem) {
        field_4006 = floatingItem;
        field_4007 = 40;
    }

    public void method_3182() {
        if (field_4007 > 0 && --field_4007 == 0) field_4006 = null;
    }

    public void method_3171(int scaledWidth, int scaledHeight, float tickDelta) {
        if (field_4006 == null || field_4007 <= 0) return;
        class_310 client = class_310.method_1551();
        class_4587 matrices = new class_4587();
        matrices.method_46416(scaledWidth / 2, scaledHeight / 2, -50.0f);
        matrices.method_22905(50.0f, -50.0f, 50.0f);
        client.method_1480().method_23178(field_4006, class_811.field_4319, 15728880, class_4608.field_21444, matrices,
                null, client.field_1687, 0);
    }
}
