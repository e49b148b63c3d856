package net.minecraft;

/**
 * Stand-in for Minecraft's StatusEffectInstance: an effect and its duration in ticks.
 */
public class class_1293 {
    private final class_1291 type;
    private final int duration;

    public class_1293(class_1291 type, int duration) {
        this.type = type;
        this.duration = duration;
    }

    public class_1291 method_5579() {
        return type;
    }
}
