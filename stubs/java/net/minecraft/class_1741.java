package net.minecraft;

/**
 * Stand-in for Minecraft's ArmorMaterial: named only, the name its armor textures start with.
 */
public interface class_1741 {
    String method_7694();
}
