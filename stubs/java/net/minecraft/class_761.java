package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

import host.game.HostLog;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Stand-in for Minecraft's WorldRenderer: only its box drawing, one log line a box with its
 * corners (through the matrix), its colour and the line width in force.
 */
public class class_761 {
    public static void method_22982(class_4587 matrices, class_4588 vertexConsumer, class_238 box,
            float red, float green, float blue, float alpha) {
        method_22980(matrices, vertexConsumer, box.field_1323, box.field_1322, box.field_1321, box.field_1320,
                box.field_1325, box.field_1324, red, green, blue, alpha);
    }

    public static void method_22980(class_4587 matrices, class_4588 vertexConsumer, double x1, double y1, double z1,
            double x2, double y2, double z2, float red, float green, float blue, float alpha) {
        Matrix4f matrix = matrices.method_23760().method_23761();
        HostLog.add("box " + HostLog.point(matrix.transformPosition(new Vector3f((float) x1, (float) y1, (float) z1)))
                + " " + HostLog.point(matrix.transformPosition(new Vector3f((float) x2, (float) y2, (float) z2)))
                + " " + HostLog.color(red, green, blue, alpha) + " width " + HostLog.num(RenderSystem.getShaderLineWidth()));
    }
}
