package net.minecraft;

/**
 * Stand-in for Minecraft's ResourceType.
 */
public enum class_3264 {
    field_14188,
    field_14190
}
