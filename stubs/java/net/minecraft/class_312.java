package net.minecraft;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Minecraft's Mouse: the pointer position and the buttons held down, set by the
 * host's mouse commands.
 */
public class class_312 {
    public final Set<Integer> heldButtons = new HashSet<>();
    public double x;
    public double y;

    public double method_1603() {
        return x;
    }

    public double method_1604() {
        return y;
    }
}
