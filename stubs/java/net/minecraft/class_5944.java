package net.minecraft;

/**
 * Stand-in for Minecraft's ShaderProgram. The renderer is not rebuilt, so it holds nothing.
 */
public class class_5944 {
}
