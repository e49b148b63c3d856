package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;

/**
 * Defines no settings or behaviour beyond construction and the get() accessor.
 */
public final class HandTransformModule extends zenvera.x_x.module.Module {

    private static HandTransformModule instance;

    public HandTransformModule() {
        super("HandTransform", Category.ITEMS, -1481058891);
        instance = this;
        collectSettings();
    }

    public static HandTransformModule get() {
        return instance;
    }

}
