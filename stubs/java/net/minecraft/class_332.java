package net.minecraft;

import host.game.HostLog;

import org.joml.Vector3f;

/**
 * Stand-in for Minecraft's DrawContext. The renderer is not rebuilt: each draw call appends one
 * line to the frame log, with positions taken through the matrix stack. Draws whose anchor lies
 * outside the active scissor are clipped away.
 */
public class class_332 {
    private final class_310 client;
    private final class_4587 matrices = new class_4587();
    private int[] scissor;

    public class_332(class_310 client) {
        this.client = client;
    }

    public class_4587 method_51448() {
        return matrices;
    }

    public int method_51421() {
        return client.method_22683().method_4486();
    }

    public int method_51443() {
        return client.method_22683().method_4502();
    }

    public void method_44379(int x1, int y1, int x2, int y2) {
        // A new rectangle replaces the old one, and method_44380 clears it. The game keeps a stack
        // of scissor rectangles, each push intersects it with the one below, and disabling pops
        // back to the previous rectangle.
        scissor = new int[] {x1, y1, x2, y2};
    }

    public void method_44380() {
        scissor = null;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        method_51739(class_1921.method_51784(), x1, y1, x2, y2, color);
    }

    /**
     * The layer argument is ignored; only the corners and colour reach the log.
     */
    public void method_51739(class_1921 layer, int x1, int y1, int x2, int y2, int color) {
        log("fill " + pos(x1, y1) + " " + pos(x2, y2) + " " + HostLog.color(color), x1, y1);
    }

    public void method_25296(int x1, int y1, int x2, int y2, int colorStart, int colorEnd) {
        log("gradient " + pos(x1, y1) + " " + pos(x2, y2) + " " + HostLog.color(colorStart) + " "
                + HostLog.color(colorEnd), x1, y1);
    }

    public void method_49601(int x, int y, int width, int height, int color) {
        method_25294(x, y, x + width, y + 1, color);
        method_25294(x, y + height - 1, x + width, y + height, color);
        method_25294(x, y + 1, x + 1, y + height - 1, color);
        method_25294(x + width - 1, y + 1, x + width, y + height - 1, color);
    }

    public void method_25302(class_2960 texture, int x, int y, int u, int v, int width, int height) {
        log("texture " + texture + " " + pos(x, y) + " " + width + "x" + height + " uv " + u + " " + v, x, y);
    }

    public void method_25293(class_2960 texture, int x, int y, int width, int height, float u, float v,
            int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        log("texture " + texture + " " + pos(x, y) + " " + width + "x" + height + " uv " + HostLog.num(u) + " "
                + HostLog.num(v), x, y);
    }

    /** As in the game, a colour whose top six alpha bits are 0 is drawn opaque. */
    public int method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        log("text " + HostLog.text(text) + " " + pos(x, y) + " " + HostLog.color(color) + scale()
                + (shadow ? " shadow" : ""), x, y);
        return x + renderer.method_27525(text);
    }

    public int method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        return method_51439(renderer, class_2561.method_43470(text), x, y, color, shadow);
    }

    public int method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        return method_51439(renderer, text, x, y, color, true);
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        method_27535(renderer, text, centerX - renderer.method_27525(text) / 2, y, color);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        if (stack.method_7960() || !visible(x, y)) return;
        class_918 renderer = client.method_1480();
        class_1087 model = renderer.method_4019(stack, client.field_1687, client.field_1724, 0);
        matrices.method_22903();
        matrices.method_46416(x, y, 150.0f);
        renderer.method_23179(stack, class_811.field_4317, false, matrices, null, 15728880,
                class_4608.field_21444, model);
        matrices.method_22909();
    }

    /** The count and, for a damaged item, the durability bar. */
    public void method_51431(class_327 renderer, class_1799 stack, int x, int y) {
        if (stack.method_7960()) return;
        if (stack.method_7947() != 1) {
            String count = String.valueOf(stack.method_7947());
            method_51433(renderer, count, x + 19 - 2 - renderer.method_1727(count), y + 9, 0xFFFFFF, true);
        }
        if (stack.method_31578()) {
            float left = 1.0f - (float) stack.method_7919() / stack.method_7936();
            int step = Math.round(13.0f * left);
            int color = java.awt.Color.HSBtoRGB(left / 3.0f, 1.0f, 1.0f) | 0xFF000000;
            method_25294(x + 2, y + 13, x + 15, y + 15, 0xFF000000);
            method_25294(x + 2, y + 13, x + 2 + step, y + 14, color);
        }
    }

    private String pos(int x, int y) {
        Vector3f p = matrices.method_23760().method_23761().transformPosition(new Vector3f(x, y, 0));
        return HostLog.num(p.x) + " " + HostLog.num(p.y);
    }

    private String scale() {
        float s = matrices.method_23760().method_23761().getScale(new Vector3f()).x;
        return s == 1.0f ? "" : " scale " + HostLog.num(s);
    }

    private boolean visible(int x, int y) {
        if (scissor == null) return true;
        Vector3f p = matrices.method_23760().method_23761().transformPosition(new Vector3f(x, y, 0));
        return p.x >= scissor[0] && p.x < scissor[2] && p.y >= scissor[1] && p.y < scissor[3];
    }

    private void log(String line, int x, int y) {
        if (visible(x, y)) HostLog.add(line);
    }
}
