package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.setting.BooleanSetting;
import zenvera.x_x.util.KeyHelper;

/**
 * Appends each player's ping to their tab list name, coloured by how high it is when Colour is on.
 */
public final class TabPingModule extends zenvera.x_x.module.Module {

    private static TabPingModule instance;

    private final BooleanSetting colour = new BooleanSetting("Colour", true);

    public TabPingModule() {
        super("TabPing", Category.HUD, KeyHelper.UNBOUND);
        instance = this;
        collectSettings();
    }

    public static TabPingModule get() {
        return instance;
    }

    public boolean isColourEnabled() {
        return colour.getValue();
    }
}
