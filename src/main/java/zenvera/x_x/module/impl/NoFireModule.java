package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;

/**
 * Defines no settings or behaviour beyond construction and the get() accessor.
 */
public final class NoFireModule extends zenvera.x_x.module.Module {

    private static NoFireModule instance;

    public NoFireModule() {
        super("NoFire", Category.MISC, -1481058891);
        instance = this;
        collectSettings();
    }

    public static NoFireModule get() {
        return instance;
    }

}
