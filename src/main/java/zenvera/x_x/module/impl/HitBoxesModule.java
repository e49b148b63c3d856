/*
 * Holds hitbox drawing settings and mirrors them into float fields that render code can read
 * without converting each time. The constructor fills this cache, and onTick rebuilds it whenever
 * the ARGB color, line width or look-vector toggle differ from the cached copies.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.setting.BooleanSetting;
import zenvera.x_x.module.setting.ColorSetting;
import zenvera.x_x.module.setting.NumberSetting;
import zenvera.x_x.util.KeyHelper;

import java.awt.Color;

public final class HitBoxesModule extends zenvera.x_x.module.Module {

    private static HitBoxesModule instance;

    private final NumberSetting lineWidth = new NumberSetting("Line Width", 1.0, 0.1, 1.0, 1);
    private final BooleanSetting showLookVector = new BooleanSetting("Look Vector", true);
    private final ColorSetting color = new ColorSetting("Color", new Color(255, 255, 0, 180));

    /**
     * MIN_VALUE only marks the cache as unset; the constructor's refresh replaces it at once.
     */
    private int cachedColorKey = Integer.MIN_VALUE;
    private float cachedRed = 1f;
    private float cachedGreen = 1f;
    private float cachedBlue = 1f;
    private float cachedAlpha = 1f;
    private float cachedLineWidth = 1f;
    private boolean cachedShowLookVector = true;

    public HitBoxesModule() {
        super("HitBoxes", Category.PLAYER, KeyHelper.UNBOUND);
        instance = this;
        collectSettings();
        refreshRenderCache();
    }

    public static HitBoxesModule get() {
        return instance;
    }

    public double getLineWidth() {
        return Math.max(0.1, Math.min(1.0, lineWidth.getValue()));
    }

    public boolean isLookVectorShown() {
        return showLookVector.getValue();
    }

    public Color getHitboxColor() {
        return color.getColor();
    }

    public float getCachedRed() {
        return cachedRed;
    }

    public float getCachedGreen() {
        return cachedGreen;
    }

    public float getCachedBlue() {
        return cachedBlue;
    }

    public float getCachedAlpha() {
        return cachedAlpha;
    }

    public float getCachedLineWidth() {
        return cachedLineWidth;
    }

    public boolean getCachedShowLookVector() {
        return cachedShowLookVector;
    }

    private void refreshRenderCache() {
        Color c = color.getColor();
        // Channels are scaled from 0..255 to 0..1, so the default alpha of 180 becomes about
        // 0.706.
        cachedRed = c.getRed() / 255f;
        cachedGreen = c.getGreen() / 255f;
        cachedBlue = c.getBlue() / 255f;
        cachedAlpha = c.getAlpha() / 255f;
        cachedLineWidth = (float) getLineWidth();
        cachedShowLookVector = showLookVector.getValue();
        cachedColorKey = color.getArgb();
    }

    @Override
    public void onTick() {
        // Compares against the cached copies so the cache is rebuilt only on change;
        // getHitboxColor and getLineWidth still read the settings directly.
        int key = color.getArgb();
        double width = lineWidth.getValue();
        boolean look = showLookVector.getValue();
        if (key != cachedColorKey || width != cachedLineWidth || look != cachedShowLookVector) {
            refreshRenderCache();
        }
    }

}
