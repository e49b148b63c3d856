package net.minecraft;

import host.game.HostLog;

import org.joml.Matrix4f;

/**
 * Stand-in for Minecraft's TextRenderer: a fixed 6 pixels a character, 9 pixels a line. Drawing
 * in the world logs one line per call.
 */
public class class_327 {
    public final int field_2000 = 9;

    public int method_27525(class_5348 text) {
        return method_1727(text.getString());
    }

    public int method_1727(String text) {
        return text.length() * 6;
    }

    public int method_30882(class_2561 text, float x, float y, int color, boolean shadow, Matrix4f matrix,
            class_4597 vertexConsumers, class_6415 layerType, int backgroundColor, int light) {
        HostLog.add("label " + HostLog.text(text) + " " + HostLog.num(x) + " " + HostLog.num(y) + " "
                + HostLog.color(color) + " bg " + HostLog.color(backgroundColor) + " " + layerType.name);
        return (int) x + method_27525(text);
    }

    /** Stand-in for TextRenderer.TextLayerType. */
    public enum class_6415 {
        field_33993("normal"),
        field_33994("see_through");

        private final String name;

        class_6415(String name) {
            this.name = name;
        }
    }
}
