package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.util.KeyHelper;

/**
 * Holds no settings. While it is enabled, LivingEntityMixin skips the death animation of entities
 * in the client world.
 */
public final class NoDeathAnimationModule extends zenvera.x_x.module.Module {

    private static NoDeathAnimationModule instance;

    public NoDeathAnimationModule() {
        super("NoDeathAnimation", Category.MISC, KeyHelper.UNBOUND);
        instance = this;
        collectSettings();
    }

    public static NoDeathAnimationModule get() {
        return instance;
    }

}
