/*
 * Declares a MISC module with no key and no setting fields, reachable from anywhere through get().
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.util.KeyHelper;

public final class NoFireModule extends zenvera.x_x.module.Module {

    private static NoFireModule instance;

    public NoFireModule() {
        super("NoFire", Category.MISC, KeyHelper.UNBOUND);
        instance = this;
        collectSettings();
    }

    public static NoFireModule get() {
        // Null until a NoFireModule has been constructed.
        return instance;
    }

}
