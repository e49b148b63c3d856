/*
 * Declares an unbound ITEMS module that has no setting fields and exposes itself through the
 * static get().
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.util.KeyHelper;

public final class OldAnimationsModule extends zenvera.x_x.module.Module {

    private static OldAnimationsModule instance;

    public OldAnimationsModule() {
        super("OldAnimations", Category.ITEMS, KeyHelper.UNBOUND);
        instance = this;
        collectSettings();
    }

    public static OldAnimationsModule get() {
        // Null before construction.
        return instance;
    }

}
