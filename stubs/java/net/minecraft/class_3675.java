package net.minecraft;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Minecraft's InputUtil: answers whether a key is held on the stand-in keyboard.
 */
public final class class_3675 {
    private static final Set<Integer> HELD = new HashSet<>();

    private class_3675() {
    }

    public static boolean method_15987(long handle, int code) {
        return HELD.contains(code);
    }

    public static void setKeyHeld(int code, boolean held) {
        if (held) HELD.add(code);
        else HELD.remove(code);
    }
}
