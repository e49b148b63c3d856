package net.minecraft;

import java.util.Optional;

/**
 * Stand-in for Minecraft's ArmorTrim: the trim material and pattern that a stack's Trim tag names.
 */
public final class class_8053 {
    private final String material;
    private final String pattern;

    private class_8053(String material, String pattern) {
        this.material = material;
        this.pattern = pattern;
    }

    /** A trim only when the Trim tag holds both a material and a pattern id, as in the game. */
    public static Optional<class_8053> method_48428(class_5455 registries, class_1799 stack) {
        class_2487 trim = stack.method_7985() ? stack.method_7969().method_10562("Trim") : new class_2487();
        if (!trim.method_10573("material", 8) || !trim.method_10573("pattern", 8)) return Optional.empty();
        return Optional.of(new class_8053(trim.method_10558("material"), trim.method_10558("pattern")));
    }

    @Override
    public String toString() {
        return "pattern " + pattern + " material " + material;
    }
}
