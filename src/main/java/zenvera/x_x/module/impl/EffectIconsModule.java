package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;

/**
 * Holds no settings. While it is enabled, InGameHudMixin stops the status effect icons.
 */
public final class EffectIconsModule extends zenvera.x_x.module.Module {

    private static EffectIconsModule instance;

    public EffectIconsModule() {
        super("EffectIcons", Category.HUD, -1481058891);
        instance = this;
        collectSettings();
    }

    public static EffectIconsModule get() {
        return instance;
    }

}
