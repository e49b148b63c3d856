package net.minecraft;

import org.joml.Vector3f;

/**
 * Stand-in for Minecraft's ModelTransformation: an item model's ground transform halves it, as
 * the game's generated item models do.
 */
public class class_809 {
    public final class_804 field_4303 = new class_804(new Vector3f(0.5f, 0.5f, 0.5f));

    public class_804 method_3503(class_811 mode) {
        return mode == class_811.field_4318 ? field_4303 : new class_804(new Vector3f(1.0f, 1.0f, 1.0f));
    }
}
