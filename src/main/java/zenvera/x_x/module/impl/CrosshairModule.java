/*
 * Holds two toggle settings and a gray constant that other code reads through the instance from
 * get(); the class draws nothing itself.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.setting.BooleanSetting;
import zenvera.x_x.util.KeyHelper;

public final class CrosshairModule extends zenvera.x_x.module.Module {

    private static CrosshairModule instance;

    private final BooleanSetting center = new BooleanSetting("Center", true);
    private final BooleanSetting noAnimation = new BooleanSetting("NoAnimation", false);

    public static final float NO_ANIMATION_GRAY = 0.76f;

    public CrosshairModule() {
        super("Crosshair", Category.HUD, KeyHelper.UNBOUND);
        instance = this;
        collectSettings();
    }

    public static CrosshairModule get() {
        return instance;
    }

    /**
     * Reads the setting's live value on each call, so a change applies on the next query.
     */
    public boolean isCenterEnabled() {
        return center.getValue();
    }

    public boolean isNoAnimationEnabled() {
        return noAnimation.getValue();
    }
}
