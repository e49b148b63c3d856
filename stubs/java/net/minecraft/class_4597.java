package net.minecraft;

/**
 * Stand-in for Minecraft's VertexConsumerProvider. Nothing is drawn into vertices here; the
 * renderers log their calls instead, and the lines layer's consumer (class_287) logs each line.
 */
public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);
}
