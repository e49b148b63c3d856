package net.minecraft;

/**
 * Stand-in for Minecraft's Items: registers the items the mod and its host commands name.
 */
public final class class_1802 {
    public static final class_1792 field_8162 = register("air", new class_1792(0));
    public static final class_1792 field_8288 = register("totem_of_undying", new class_1792(0));

    static {
        for (String id : new String[] {"carved_pumpkin", "stone", "apple", "stick", "diamond"}) {
            register(id, new class_1792(0));
        }
        register("iron_sword", new class_1829(250));
        register("diamond_sword", new class_1829(1561));
        String[] materials = {"leather", "chainmail", "iron", "golden", "diamond", "netherite"};
        // The armor material of the golden pieces is named "gold".
        String[] materialNames = {"leather", "chainmail", "iron", "gold", "diamond", "netherite"};
        int[] factors = {5, 15, 15, 7, 33, 37};
        int[] base = {11, 16, 15, 13};
        for (int m = 0; m < materials.length; m++) {
            String name = materialNames[m];
            for (class_1738.class_8051 type : class_1738.class_8051.values()) {
                register(materials[m] + "_" + type.method_48400(),
                        new class_1738(() -> name, type, base[type.ordinal()] * factors[m]));
            }
        }
        register("turtle_helmet", new class_1738(() -> "turtle", class_1738.class_8051.field_41934, 275));
    }

    private class_1802() {
    }

    /** Loading this class registers the items; the registry calls this so they exist first. */
    static void bootstrap() {
    }

    private static class_1792 register(String id, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960(id), item);
    }
}
