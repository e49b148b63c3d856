/*
 * Defines an unbound MISC module without setting fields; get() hands out the last constructed
 * instance.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.util.KeyHelper;

public final class FullBrightModule extends zenvera.x_x.module.Module {

    private static FullBrightModule instance;

    public FullBrightModule() {
        super("FullBright", Category.MISC, KeyHelper.UNBOUND);
        instance = this;
        collectSettings();
    }

    public static FullBrightModule get() {
        // Returns null while no instance has been constructed.
        return instance;
    }

}
