package net.minecraft;

/**
 * Stand-in for Minecraft's numeric NBT tags: one class holding the number and its tag type
 * (2 short, 3 int, 6 double).
 */
public final class class_2514 implements class_2520 {
    private final byte type;
    private final Number value;

    class_2514(byte type, Number value) {
        this.type = type;
        this.value = value;
    }

    public int method_10701() {
        return value.intValue();
    }

    public double method_10697() {
        return value.doubleValue();
    }

    @Override
    public byte method_10711() {
        return type;
    }

    @Override
    public class_2520 method_10707() {
        return this;
    }

    @Override
    public String toString() {
        return switch (type) {
            case 2 -> value + "s";
            case 6 -> value + "d";
            default -> String.valueOf(value);
        };
    }
}
