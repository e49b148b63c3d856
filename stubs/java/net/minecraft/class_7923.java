package net.minecraft;

/**
 * Stand-in for Minecraft's Registries, holding the item and enchantment registries.
 */
public final class class_7923 {
    public static final class_2378<class_1792> field_41178 = new class_2378<>();
    public static final class_2378<class_1887> field_41176 = new class_2378<>();

    static {
        class_1802.bootstrap();
        // Only these eight enchantments are registered, unlike the game's full registry.
        for (String id : new String[] {"protection", "fire_protection", "blast_protection",
                "projectile_protection", "thorns", "unbreaking", "mending", "sharpness"}) {
            class_2378.method_10230(field_41176, new class_2960(id), new class_1887());
        }
    }

    private class_7923() {
    }
}
