/*
 * Declares a MISC module, unbound and without setting fields, whose latest instance get() returns.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.util.KeyHelper;

public final class HitColorModule extends zenvera.x_x.module.Module {

    private static HitColorModule instance;

    public HitColorModule() {
        super("HitColor", Category.MISC, KeyHelper.UNBOUND);
        instance = this;
        // Runs after instance is set, so get() already works here.
        collectSettings();
    }

    public static HitColorModule get() {
        return instance;
    }

}
