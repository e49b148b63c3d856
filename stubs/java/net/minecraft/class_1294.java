/*
 * Holds only three of the game's effects.
 */
package net.minecraft;

/**
 * Stand-in for Minecraft's StatusEffects.
 */
public final class class_1294 {
    public static final class_1291 field_5904 = new class_1291("speed");
    public static final class_1291 field_5919 = new class_1291("blindness");
    public static final class_1291 field_5917 = new class_1291("haste");

    private class_1294() {
    }
}
