package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;

/**
 * Defines no settings or behaviour beyond construction and the get() accessor.
 */
public final class ParticlesModule extends zenvera.x_x.module.Module {

    private static ParticlesModule instance;

    public ParticlesModule() {
        super("Particles", Category.MISC, -1481058891);
        instance = this;
        collectSettings();
    }

    public static ParticlesModule get() {
        return instance;
    }

}
