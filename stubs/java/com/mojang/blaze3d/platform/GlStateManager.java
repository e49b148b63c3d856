package com.mojang.blaze3d.platform;

/**
 * Stand-in for blaze3d's GlStateManager, holding the blend factors only.
 */
public final class GlStateManager {
    private GlStateManager() {
    }

    /** Stand-in for GlStateManager.SrcFactor. */
    public enum class_4535 {
        ONE,
        ONE_MINUS_DST_COLOR
    }

    /** Stand-in for GlStateManager.DstFactor. */
    public enum class_4534 {
        ZERO,
        ONE_MINUS_SRC_COLOR
    }
}
