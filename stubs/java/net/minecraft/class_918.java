package net.minecraft;

import host.game.HostLog;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Stand-in for Minecraft's ItemRenderer: each item drawn appends a line with its id, mode,
 * position or facing (the yaw of the matrix), scale after the model's transform, and NBT.
 */
public class class_918 {
    public class_1087 method_4019(class_1799 stack, class_1937 world, class_1309 entity, int seed) {
        String path = class_7923.field_41178.method_10221(stack.method_7909()).method_12832();
        // Builds a new model with one flag set from the item id, instead of the game's baked-model
        // lookup.
        return new class_1087(path.equals("stone") || path.equals("carved_pumpkin"));
    }

    public void method_23178(class_1799 stack, class_811 mode, int light, int overlay, class_4587 matrices,
            class_4597 vertexConsumers, class_1937 world, int seed) {
        method_23179(stack, mode, false, matrices, vertexConsumers, light, overlay, method_4019(stack, world, null, seed));
    }

    public void method_23179(class_1799 stack, class_811 mode, boolean leftHanded, class_4587 matrices,
            class_4597 vertexConsumers, int light, int overlay, class_1087 model) {
        Vector3f transform = model.method_4709().method_3503(mode).field_4285;
        Matrix4f matrix = new Matrix4f(matrices.method_23760().method_23761()).scale(transform);
        float scale = matrix.getScale(new Vector3f()).x;
        StringBuilder line = new StringBuilder("item " + class_7923.field_41178.method_10221(stack.method_7909()) + " " + mode);
        if (mode == class_811.field_4317) {
            Vector3f p = matrix.transformPosition(new Vector3f());
            line.append(' ').append(HostLog.num(p.x)).append(' ').append(HostLog.num(p.y));
        }
        line.append(" scale ").append(HostLog.num(scale));
        if (mode != class_811.field_4317) {
            line.append(" yaw ").append(Math.round(Math.toDegrees(Math.atan2(matrix.m20(), matrix.m00()))));
        }
        if (stack.method_7985()) line.append(' ').append(stack.method_7969());
        // Only logs the item and draws nothing, unlike the game.
        HostLog.add(line.toString());
    }
}
