package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's ChatHud: received messages drawn with the chat and background
 * opacities, fading out after ten seconds.
 */
public class class_338 {
    private final class_310 client;
    private final List<class_2561> messages = new ArrayList<>();
    private final List<Integer> addedTicks = new ArrayList<>();

    public class_338(class_310 client) {
        this.client = client;
    }

    public void method_1812(class_2561 message) {
        messages.add(0, message);
        addedTicks.add(0, client.field_1705.method_1738());
    }

    public void method_1805(class_332 context, int currentTick, int mouseX, int mouseY) {
        double opacity = client.field_1690.method_42542().method_41753() * 0.9 + 0.1;
        double background = client.field_1690.method_42550().method_41753();
        int bottom = context.method_51443() - 40;
        // At most ten lines are drawn, where the game takes the count from the chat height option.
        // Messages are never dropped here, while the game caps its history.
        for (int i = 0; i < Math.min(10, messages.size()); i++) {
            int age = currentTick - addedTicks.get(i);
            double fade = Math.pow(class_3532.method_15350((1.0 - age / 200.0) * 10.0, 0.0, 1.0), 2);
            int textAlpha = (int) (255.0 * fade * opacity);
            int backgroundAlpha = (int) (255.0 * fade * background);
            if (textAlpha <= 3) continue;
            int y = bottom - i * 9;
            context.method_25294(0, y - 9, 328, y, backgroundAlpha << 24);
            context.method_27535(client.field_1772, messages.get(i), 4, y - 8, 0xFFFFFF + (textAlpha << 24));
        }
    }
}
