package host.game;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import net.minecraft.class_2561;
import net.minecraft.class_2583;

import org.joml.Vector3f;

/**
 * Part of the host stand-in: the log that the stand-in renderer, sound, particle and network
 * classes append one readable line to for each call. Each host command prints what was logged
 * while it ran.
 */
public final class HostLog {
    private static final List<String> LINES = new ArrayList<>();

    private HostLog() {
    }

    public static void add(String line) {
        LINES.add(line);
    }

    /** Returns everything logged since the last call and clears it. */
    public static String drain() {
        String out = String.join("\n", LINES);
        LINES.clear();
        return out;
    }

    /** A number without a trailing ".0", rounded to one decimal. */
    public static String num(double value) {
        double rounded = Math.round(value * 10.0) / 10.0;
        if (rounded == Math.rint(rounded)) return Long.toString((long) rounded);
        return String.format(Locale.ROOT, "%.1f", rounded);
    }

    /** The text in quotes, then each part that has its own colour, as {part#RRGGBB}. */
    public static String text(class_2561 text) {
        StringBuilder colours = new StringBuilder();
        text.method_27658((style, part) -> {
            if (style.method_10973() != null) {
                colours.append(String.format(" {%s#%06X}", part, style.method_10973().method_27716()));
            }
            return Optional.empty();
        }, class_2583.field_24360);
        return "\"" + text.getString() + "\"" + colours;
    }

    /** A point as x y z, each as {@link #num}. */
    public static String point(Vector3f p) {
        return num(p.x) + " " + num(p.y) + " " + num(p.z);
    }

    public static String color(int argb) {
        return String.format("#%08X", argb);
    }

    /** The colour of 0 to 1 channels, as a draw call with float colours gives it. */
    public static String color(float red, float green, float blue, float alpha) {
        return color(Math.round(alpha * 255) << 24 | Math.round(red * 255) << 16 | Math.round(green * 255) << 8
                | Math.round(blue * 255));
    }
}
