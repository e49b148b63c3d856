package net.minecraft;

/**
 * Stand-in for Minecraft's NbtElement. toString gives the SNBT form.
 */
public interface class_2520 {
    byte method_10711();

    class_2520 method_10707();
}
