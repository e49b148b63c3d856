package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.util.KeyHelper;

/**
 * Holds no settings. While it is enabled, LivingEntityMixin pins the local player's hand swing to
 * 6 ticks.
 */
public final class SwingFixModule extends zenvera.x_x.module.Module {

    private static SwingFixModule instance;

    public SwingFixModule() {
        super("SwingFix", Category.PLAYER, KeyHelper.UNBOUND);
        instance = this;
        collectSettings();
    }

    public static SwingFixModule get() {
        return instance;
    }

}
