package net.minecraft;

/**
 * Stand-in for Minecraft's VertexConsumerProvider. Nothing is drawn into vertices here; the
 * renderers log their calls instead.
 */
public interface class_4597 {
}
