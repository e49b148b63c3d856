/*
 * Registers a PLAYER-category module with no settings and no behavior of its own; other code
 * reaches it through get() to check whether it is enabled.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.util.KeyHelper;

public final class CustomElyModule extends zenvera.x_x.module.Module {

    private static CustomElyModule instance;

    public CustomElyModule() {
        super("CustomEly", Category.PLAYER, KeyHelper.UNBOUND);
        instance = this;
        collectSettings();
    }

    public static CustomElyModule get() {
        return instance;
    }

}
