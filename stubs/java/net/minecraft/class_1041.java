package net.minecraft;

/**
 * Stand-in for Minecraft's Window: a fixed 854x480 window at GUI scale 2.
 */
public class class_1041 {
    public long method_4490() {
        return 1L;
    }

    public int method_4486() {
        return 427;
    }

    public int method_4502() {
        return 240;
    }
}
