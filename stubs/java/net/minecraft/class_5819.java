package net.minecraft;

import java.util.Random;

/**
 * Stand-in for Minecraft's Random, backed by java.util.Random.
 */
public class class_5819 {
    private final Random random = new Random();

    public void method_43052(long seed) {
        random.setSeed(seed);
    }

    public float method_43057() {
        return random.nextFloat();
    }
}
