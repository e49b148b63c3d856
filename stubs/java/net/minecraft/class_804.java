package net.minecraft;

import org.joml.Vector3f;

/**
 * Stand-in for Minecraft's Transformation; only its scale is kept.
 */
public class class_804 {
    public final Vector3f field_4285;

    public class_804(Vector3f scale) {
        this.field_4285 = scale;
    }
}
