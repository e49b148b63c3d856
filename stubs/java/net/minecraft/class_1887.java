package net.minecraft;

/**
 * Stand-in for Minecraft's Enchantment, an entry of the enchantment registry.
 */
public class class_1887 {
    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41176.method_10221(this));
    }
}
