/*
 * Declares an ITEMS module with no key bound and no setting fields, found through the static
 * get().
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.util.KeyHelper;

public final class HandTransformModule extends zenvera.x_x.module.Module {

    private static HandTransformModule instance;

    public HandTransformModule() {
        super("HandTransform", Category.ITEMS, KeyHelper.UNBOUND);
        // A second construction would replace this reference.
        instance = this;
        collectSettings();
    }

    public static HandTransformModule get() {
        return instance;
    }

}
