/*
 * Registers a PLAYER module with one Speed setting and keeps the last constructed instance in a
 * static field, so get() returns null until the constructor has run.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.setting.NumberSetting;
import zenvera.x_x.util.KeyHelper;

/**
 * Sets the local player's hand swing duration from Speed; LivingEntityMixin applies it.
 */
public final class SwingSpeedModule extends zenvera.x_x.module.Module {

    private static SwingSpeedModule instance;

    /**
     * NumberSetting clamps Speed to 0.5..10.0 and shows one decimal, so a stored 12 reads back as
     * 10.0.
     */
    private final NumberSetting speed = new NumberSetting("Speed", 5.0, 0.5, 10.0, 1);

    public SwingSpeedModule() {
        super("SwingSpeed", Category.PLAYER, KeyHelper.UNBOUND);
        instance = this;
        collectSettings();
    }

    public static SwingSpeedModule get() {
        return instance;
    }

    /**
     * Unlike NameTweaksModule's getters, this does not check isEnabled.
     */
    public double getSwingSpeed() {
        return speed.getValue();
    }
}
