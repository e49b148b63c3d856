package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.setting.BooleanSetting;
import zenvera.x_x.util.KeyHelper;

/**
 * With Pumpkin on, InGameHudMixin stops the carved pumpkin overlay while the module is enabled.
 */
public final class NoBlurModule extends zenvera.x_x.module.Module {

    private static NoBlurModule instance;

    private final BooleanSetting pumpkin = new BooleanSetting("Pumpkin", true);

    public NoBlurModule() {
        super("NoBlur", Category.HUD, KeyHelper.UNBOUND);
        instance = this;
        collectSettings();
    }

    public static NoBlurModule get() {
        return instance;
    }

    public boolean isPumpkinEnabled() {
        return pumpkin.getValue();
    }
}
