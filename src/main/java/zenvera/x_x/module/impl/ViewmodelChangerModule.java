/*
 * Declares an ITEMS module with no key bound and no setting fields, reachable through the static
 * get().
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.util.KeyHelper;

public final class ViewmodelChangerModule extends zenvera.x_x.module.Module {

    private static ViewmodelChangerModule instance;

    public ViewmodelChangerModule() {
        super("ViewmodelChanger", Category.ITEMS, KeyHelper.UNBOUND);
        instance = this;
        collectSettings();
    }

    public static ViewmodelChangerModule get() {
        // Returns null before any construction.
        return instance;
    }

}
