package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's PlayerListHud: the tab list, one name a row.
 */
public class class_355 {
    private final class_310 client;

    public class_355(class_310 client) {
        this.client = client;
    }

    public class_2561 method_1918(class_640 entry) {
        // Only the profile name is used. The game prefers the entry's display name and applies its
        // team's decoration.
        return class_2561.method_43470(entry.method_2966().getName());
    }

    public void method_1919(class_332 context, int scaledWindowWidth, class_269 scoreboard, class_266 objective) {
        List<class_640> entries = new ArrayList<>(client.method_1562().method_2880());
        int top = 10;
        context.method_25294(scaledWindowWidth / 2 - 80, top - 1, scaledWindowWidth / 2 + 80, top + entries.size() * 9,
                Integer.MIN_VALUE);
        for (int i = 0; i < entries.size(); i++) {
            context.method_51439(client.field_1772, method_1918(entries.get(i)), scaledWindowWidth / 2 - 78,
                    top + i * 9, -1, true);
        }
    }
}
