/*
 * Declares a MISC module with no key bound and no setting fields, reachable through the static
 * get().
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.util.KeyHelper;

public final class BlockOverlayModule extends zenvera.x_x.module.Module {

    private static BlockOverlayModule instance;

    public BlockOverlayModule() {
        super("BlockOverlay", Category.MISC, KeyHelper.UNBOUND);
        instance = this;
        collectSettings();
    }

    /**
     * Null before the constructor runs.
     */
    public static BlockOverlayModule get() {
        return instance;
    }

}
