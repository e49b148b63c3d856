package net.minecraft;

import host.game.HostLog;

/**
 * Stand-in for Minecraft's GameRenderer: the shader supplier the GUI asks for, and the floating
 * item (totem) animation, logged.
 */
public class class_757 {
    private static final class_5944 POSITION_TEX = new class_5944();

    public static class_5944 method_34542() {
        return POSITION_TEX;
    }

    public void method_3189(class_1799 floatingItem) {
        HostLog.add("floating item " + class_7923.field_41178.method_10221(floatingItem.method_7909()));
    }
}
