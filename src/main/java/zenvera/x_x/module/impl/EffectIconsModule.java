package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.util.KeyHelper;

/**
 * Holds no settings. While it is enabled, InGameHudMixin stops the status effect icons.
 */
public final class EffectIconsModule extends zenvera.x_x.module.Module {

    private static EffectIconsModule instance;

    public EffectIconsModule() {
        super("EffectIcons", Category.HUD, KeyHelper.UNBOUND);
        instance = this;
        collectSettings();
    }

    public static EffectIconsModule get() {
        return instance;
    }

}
