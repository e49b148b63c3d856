package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;

/**
 * Defines no settings or behaviour beyond construction and the get() accessor.
 */
public final class StaticItemsModule extends zenvera.x_x.module.Module {

    private static StaticItemsModule instance;

    public StaticItemsModule() {
        super("StaticItems", Category.ITEMS, -1481058891);
        instance = this;
        collectSettings();
    }

    public static StaticItemsModule get() {
        return instance;
    }

}
