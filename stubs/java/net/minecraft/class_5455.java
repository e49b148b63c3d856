package net.minecraft;

/**
 * Stand-in for Minecraft's DynamicRegistryManager: the stand-in's registries are all static
 * (class_7923), so it holds none.
 */
public interface class_5455 {
}
