/*
 * Declares an ITEMS module with no key bound and no setting fields, reachable through the static
 * get().
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.util.KeyHelper;

public final class StaticItemsModule extends zenvera.x_x.module.Module {

    private static StaticItemsModule instance;

    public StaticItemsModule() {
        super("StaticItems", Category.ITEMS, KeyHelper.UNBOUND);
        instance = this;
        collectSettings();
    }

    public static StaticItemsModule get() {
        // Null until the constructor runs.
        return instance;
    }

}
