package net.minecraft;

/**
 * Stand-in for Minecraft's ArmorItem: an item of one armor material, worn in one armor slot.
 */
public class class_1738 extends class_1792 {
    private final class_1741 material;
    private final class_8051 type;

    /**
     * Takes the durability directly; the game's constructor takes item settings and derives
     * durability from the material.
     */
    public class_1738(class_1741 material, class_8051 type, int maxDamage) {
        super(maxDamage);
        this.material = material;
        this.type = type;
    }

    public class_1741 method_7686() {
        return material;
    }

    public class_8051 method_48398() {
        return type;
    }

    public class_1304 method_7685() {
        return type.method_48399();
    }

    /** Stand-in for ArmorItem.Type. */
    public enum class_8051 {
        field_41934("helmet", class_1304.field_6169),
        field_41935("chestplate", class_1304.field_6174),
        field_41936("leggings", class_1304.field_6172),
        field_41937("boots", class_1304.field_6166);

        private final String name;
        private final class_1304 slot;

        class_8051(String name, class_1304 slot) {
            this.name = name;
            this.slot = slot;
        }

        public class_1304 method_48399() {
            return slot;
        }

        public String method_48400() {
            return name;
        }
    }
}
