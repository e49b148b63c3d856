/*
 * Maps the integer key codes that modules store to mouse buttons and to the names shown for a
 * bind. Mouse buttons are folded into the negative band -100 to -107, so one int holds a keyboard
 * key, a mouse button or UNBOUND. getKeyName checks UNBOUND and that band before treating the code
 * as a keyboard key.
 */
package zenvera.x_x.util;

/**
 * Key codes as modules store them. Keyboard keys keep their GLFW codes; mouse buttons are stored
 * below MOUSE_BASE, a range no GLFW key or the unbound sentinel uses.
 */
public final class KeyHelper {
    public static final int UNBOUND = -1481058891;
    private static final int MOUSE_BASE = -100;
    private static final int MOUSE_BUTTONS = 8;

    private KeyHelper() {
    }

    /**
     * Button 0 becomes -100, button 1 -101, and so on.
     */
    public static int encodeMouse(int button) {
        return MOUSE_BASE - button;
    }

    public static boolean isMouse(int key) {
        // Accepts exactly the eight codes -100 down to -107; -108 and below, UNBOUND among them,
        // fall outside.
        return key <= MOUSE_BASE && key > MOUSE_BASE - MOUSE_BUTTONS;
    }

    public static int mouseButton(int key) {
        // Reverses encodeMouse: -102 gives button 2, which getKeyName shows as "Mouse 3".
        return MOUSE_BASE - key;
    }

    public static String getKeyName(int key) {
        if (key == UNBOUND) return "None";
        if (isMouse(key)) return "Mouse " + (mouseButton(key) + 1);
        // Digits and capital letters use their ASCII codes as key codes, so the code itself is the
        // character: 75 gives "K".
        if ((key >= 48 && key <= 57) || (key >= 65 && key <= 90)) return String.valueOf((char) key);
        // 290 gives F1 and 314 gives F25.
        if (key >= 290 && key <= 314) return "F" + (key - 289);
        // 320 gives Keypad 0, up to 329 for Keypad 9.
        if (key >= 320 && key <= 329) return "Keypad " + (key - 320);
        return switch (key) {
            case 32 -> "Space";
            case 39 -> "'";
            case 44 -> ",";
            case 45 -> "-";
            case 46 -> ".";
            case 47 -> "/";
            case 59 -> ";";
            case 61 -> "=";
            case 91 -> "[";
            case 92 -> "\\";
            case 93 -> "]";
            case 96 -> "`";
            case 256 -> "Escape";
            case 257 -> "Enter";
            case 258 -> "Tab";
            case 259 -> "Backspace";
            case 260 -> "Insert";
            case 261 -> "Delete";
            case 262 -> "Right";
            case 263 -> "Left";
            case 264 -> "Down";
            case 265 -> "Up";
            case 266 -> "Page Up";
            case 267 -> "Page Down";
            case 268 -> "Home";
            case 269 -> "End";
            case 280 -> "Caps Lock";
            case 340 -> "Left Shift";
            case 341 -> "Left Control";
            case 342 -> "Left Alt";
            case 344 -> "Right Shift";
            case 345 -> "Right Control";
            case 346 -> "Right Alt";
            // Any code not matched above, such as 270 or 343, shows as its number.
            default -> "Key " + key;
        };
    }
}
