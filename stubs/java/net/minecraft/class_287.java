package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

import host.game.HostLog;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Stand-in for Minecraft's BufferBuilder, as the lines layer uses it: each two vertices make one
 * line, logged with its ends (through the matrix), its colour and the line width in force.
 */
public class class_287 implements class_4588 {
    private Vector3f vertex;
    private Vector3f start;
    private int color;

    @Override
    public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        vertex = matrix.transformPosition(new Vector3f(x, y, z));
        return this;
    }

    @Override
    public class_4588 method_1336(int red, int green, int blue, int alpha) {
        color = alpha << 24 | red << 16 | green << 8 | blue;
        return this;
    }

    @Override
    public void method_1344() {
        if (start == null) {
            start = vertex;
            return;
        }
        HostLog.add("line " + HostLog.point(start) + " " + HostLog.point(vertex) + " " + HostLog.color(color)
                + " width " + HostLog.num(RenderSystem.getShaderLineWidth()));
        start = null;
    }
}
