package net.minecraft;

/**
 * Stand-in for Minecraft's VertexConsumer. No vertices are drawn here: it only names what a model
 * is drawn with, for the line the model logs.
 */
public final class class_4588 {
    private final String name;

    public class_4588(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
