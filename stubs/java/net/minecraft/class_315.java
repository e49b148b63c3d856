package net.minecraft;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for Minecraft's GameOptions: the options the mod reads and sets, and the enabled
 * resource packs, kept in options.txt.
 */
public class class_315 {
    private final Path file;
    private final class_7172<Double> chatOpacity = new class_7172<>(1.0);
    private final class_7172<Double> textBackgroundOpacity = new class_7172<>(0.5);
    private class_5498 perspective = class_5498.field_26664;
    public boolean field_1842;
    public List<String> field_1887 = new ArrayList<>(List.of("vanilla"));

    public class_315(Path gameDir) {
        this.file = gameDir.resolve("options.txt");
        try {
            // Reads only the resourcePacks line; the game loads every option from the file.
            for (String line : Files.isRegularFile(file) ? Files.readAllLines(file) : List.<String>of()) {
                if (line.startsWith("resourcePacks:")) {
                    String list = line.substring("resourcePacks:".length()).replaceAll("[\\[\\]\"]", "");
                    field_1887 = new ArrayList<>(Arrays.asList(list.split(",")));
                }
            }
        } catch (IOException ignored) {
        }
    }

    public class_7172<Double> method_42542() {
        return chatOpacity;
    }

    public class_7172<Double> method_42550() {
        return textBackgroundOpacity;
    }

    public class_5498 method_31044() {
        return perspective;
    }

    public void method_31043(class_5498 perspective) {
        this.perspective = perspective;
    }

    /** Background opacity for text outside chat: the fallback, as chat-only backgrounds are the default. */
    public float method_19343(float fallback) {
        return fallback;
    }

    public int method_19345(float fallbackOpacity) {
        return (int) (method_19343(fallbackOpacity) * 255.0f) << 24;
    }

    public void method_1640() {
        try {
            Files.createDirectories(file.getParent());
            // Rewrites the file with the pack list alone, dropping other lines; the game writes
            // every option.
            Files.writeString(file, "resourcePacks:[\"" + String.join("\",\"", field_1887) + "\"]\n");
        } catch (IOException ignored) {
        }
    }
}
