package net.minecraft;

/**
 * Stand-in for Minecraft's Packet; toString says what would be sent.
 */
public interface class_2596<T> {
}
