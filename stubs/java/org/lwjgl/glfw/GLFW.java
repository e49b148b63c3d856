package org.lwjgl.glfw;

import net.minecraft.class_310;

/**
 * Stand-in for LWJGL's GLFW binding: answers mouse buttons from the stand-in mouse, since there
 * is no real window here.
 */
public final class GLFW {
    private GLFW() {
    }

    public static int glfwGetMouseButton(long window, int button) {
        return class_310.method_1551().field_1729.heldButtons.contains(button) ? 1 : 0;
    }
}
