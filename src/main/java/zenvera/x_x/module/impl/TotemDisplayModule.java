/*
 * Offers a Hide Totem toggle, a scale percent and a display key; the getters turn these into
 * values for callers, and onTick polls the key each tick.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.setting.BooleanSetting;
import zenvera.x_x.module.setting.NumberSetting;
import zenvera.x_x.util.KeyHelper;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3675;

public final class TotemDisplayModule extends zenvera.x_x.module.Module {
    private static TotemDisplayModule instance;

    private final BooleanSetting hideTotem = new BooleanSetting("Hide Totem", false);
    private final NumberSetting scale = new NumberSetting("Scale", 100.0, 20.0, 300.0, 0);
    private final NumberSetting displayKey = new NumberSetting("Display Key", -1.0, -1.0, 348.0, 0);

    private boolean displayKeyPressed;

    public TotemDisplayModule() {
        super("TotemDisplay", Category.MISC, KeyHelper.UNBOUND);
        instance = this;
        collectSettings();
    }

    public static TotemDisplayModule get() {
        return instance;
    }

    public boolean isTotemHidden() {
        // Hiding needs both the module enabled and the setting on.
        return isEnabled() && hideTotem.getValue();
    }

    public double getScalePercent() {
        double percent = scale.getValue();
        // A non-positive value falls back to 100, and other values are clamped to 20–300; 500
        // gives 300 and a scale factor of 3.0.
        if (percent <= 0.0) return 100.0;
        return Math.max(20.0, Math.min(300.0, percent));
    }

    public float getScaleFactor() {
        return (float) (getScalePercent() / 100.0);
    }

    public int getDisplayKeyCode() {
        return displayKey.getValueInt();
    }

    // Shows the totem pop animation once per press of the bound key while in game.
    @Override
    public void onTick() {
        int key = getDisplayKeyCode();
        // The default of -1 means no key is bound, so nothing is polled.
        boolean keyBound = key >= 0;
        boolean pressed = keyBound && mc.method_22683() != null
                && class_3675.method_15987(mc.method_22683().method_4490(), key);
        boolean inGame = mc.field_1755 == null && mc.field_1724 != null && mc.field_1687 != null;
        if (inGame && pressed && !displayKeyPressed) {
            mc.field_1773.method_3189(new class_1799(class_1802.field_8288));
        }
        // Stored on every tick, even outside the game, so holding the key fires once, and a key
        // already held when the screen closes does not fire.
        displayKeyPressed = pressed;
    }
}
