/*
 * Declares a MISC module with no key bound and no setting fields; get() returns its latest
 * instance.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.util.KeyHelper;

public final class ParticlesModule extends zenvera.x_x.module.Module {

    private static ParticlesModule instance;

    public ParticlesModule() {
        super("Particles", Category.MISC, KeyHelper.UNBOUND);
        // Assigned before collectSettings, which can already reach it through get().
        instance = this;
        collectSettings();
    }

    public static ParticlesModule get() {
        return instance;
    }

}
