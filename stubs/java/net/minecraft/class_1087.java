package net.minecraft;

/**
 * Stand-in for Minecraft's BakedModel: whether it has depth (block items) and its transforms.
 */
public class class_1087 {
    private final boolean depth;
    private final class_809 transformation = new class_809();

    public class_1087(boolean depth) {
        this.depth = depth;
    }

    public boolean method_4712() {
        return depth;
    }

    public class_809 method_4709() {
        return transformation;
    }
}
