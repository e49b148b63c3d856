package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;

import host.game.HostLog;

import java.util.function.Supplier;

import net.minecraft.class_5944;

/**
 * Stand-in for blaze3d's RenderSystem. Blend and tint changes are logged to the frame log; the
 * line width is kept for the box and line draws to log; the rest keeps no state, as nothing is
 * really drawn.
 */
public final class RenderSystem {
    private static float lineWidth = 1.0f;

    private RenderSystem() {
    }

    public static void blendFuncSeparate(GlStateManager.class_4535 srcColor, GlStateManager.class_4534 dstColor,
            GlStateManager.class_4535 srcAlpha, GlStateManager.class_4534 dstAlpha) {
        HostLog.add("blend " + srcColor + " " + dstColor + " " + srcAlpha + " " + dstAlpha);
    }

    public static void defaultBlendFunc() {
        HostLog.add("blend default");
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        HostLog.add("tint " + red + " " + green + " " + blue + " " + alpha);
    }

    public static void lineWidth(float width) {
        lineWidth = width;
    }

    public static float getShaderLineWidth() {
        return lineWidth;
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void setShader(Supplier<class_5944> shader) {
    }
}
