/*
 * Converts a Color to HSB plus alpha when set and rebuilds a packed ARGB value on each read, so
 * hue, saturation and brightness stay as edited.
 */
package zenvera.x_x.module.setting;

import java.awt.Color;

/**
 * A colour kept as hue, saturation, brightness and alpha, so a drag on one part never changes
 * another (a grey keeps its hue, for example).
 */
public class ColorSetting extends Setting {
    private float hue;
    private float saturation;
    private float brightness;
    private int alpha;

    public ColorSetting(String name, Color color) {
        super(name, null);
        set(color);
    }

    public void set(Color color) {
        // RGBtoHSB ignores alpha, so alpha is copied separately; each component comes back in
        // 0..1.
        float[] hsb = Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), null);
        hue = hsb[0];
        saturation = hsb[1];
        brightness = hsb[2];
        alpha = color.getAlpha();
    }

    public Color getColor() {
        return new Color(getArgb(), true);
    }

    public int getArgb() {
        // HSBtoRGB sets the top byte to 0xFF, so it is masked off and replaced by alpha: pure red
        // at alpha 128 gives 0x80FF0000.
        return (alpha << 24) | (Color.HSBtoRGB(hue, saturation, brightness) & 0x00FFFFFF);
    }

    public float getHue() {
        return hue;
    }

    public float getSaturation() {
        return saturation;
    }

    public float getBrightness() {
        return brightness;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setHue(float hue) {
        this.hue = hue;
    }

    public void setSaturationBrightness(float saturation, float brightness) {
        this.saturation = saturation;
        this.brightness = brightness;
    }

    public void setAlpha(int alpha) {
        // Only alpha is clamped, to 0..255.
        this.alpha = Math.max(0, Math.min(255, alpha));
    }
}
