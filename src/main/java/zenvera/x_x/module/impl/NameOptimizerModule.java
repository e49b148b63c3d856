package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.util.KeyHelper;

/**
 * Holds no settings. While it is enabled, EntityRendererMixin drops the background box of player
 * name tags.
 */
public final class NameOptimizerModule extends zenvera.x_x.module.Module {

    private static NameOptimizerModule instance;

    public NameOptimizerModule() {
        super("NameOptimizer", Category.PLAYER, KeyHelper.UNBOUND);
        instance = this;
        collectSettings();
    }

    public static NameOptimizerModule get() {
        return instance;
    }

}
