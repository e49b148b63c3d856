package zenvera.x_x.util;

import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_5250;

public final class PingDisplayUtil {
    private PingDisplayUtil() {
    }

    /**
     * Gives "[42ms]". With colour on it is green under 75 ms, yellow under 150, gold under 300
     * and red above; without, it keeps the colour of the text it is appended to.
     */
    public static class_5250 createBracketedPing(int latency, boolean colour) {
        class_5250 text = class_2561.method_43470("[" + latency + "ms]");
        if (!colour) return text;
        int rgb = latency < 75 ? 0x55FF55 : latency < 150 ? 0xFFFF55 : latency < 300 ? 0xFFAA00 : 0xFF5555;
        return text.method_10862(class_2583.field_24360.method_36139(rgb));
    }
}
