/*
 * Declares an unbound MISC module without setting fields, its latest instance held for the static
 * get().
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.util.KeyHelper;

public final class TimeChangerModule extends zenvera.x_x.module.Module {

    private static TimeChangerModule instance;

    public TimeChangerModule() {
        super("TimeChanger", Category.MISC, KeyHelper.UNBOUND);
        // Later constructions overwrite this reference.
        instance = this;
        collectSettings();
    }

    public static TimeChangerModule get() {
        return instance;
    }

}
