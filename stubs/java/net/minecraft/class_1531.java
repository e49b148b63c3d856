package net.minecraft;

/**
 * Stand-in for Minecraft's ArmorStandEntity.
 */
public class class_1531 extends class_1309 {
    public class_1531(class_1937 world, double x, double y, double z) {
        super("armor_stand", world);
        method_5814(x, y, z);
    }

    @Override
    public float method_17682() {
        return 1.975f;
    }
}
