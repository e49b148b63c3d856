/*
 * Declares a MISC module with no key and no setting fields, exposed through get().
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.util.KeyHelper;

public final class FogColourModule extends zenvera.x_x.module.Module {

    private static FogColourModule instance;

    public FogColourModule() {
        super("FogColour", Category.MISC, KeyHelper.UNBOUND);
        // Stored before collectSettings, so get() already answers this object while settings are
        // collected.
        instance = this;
        collectSettings();
    }

    public static FogColourModule get() {
        return instance;
    }

}
