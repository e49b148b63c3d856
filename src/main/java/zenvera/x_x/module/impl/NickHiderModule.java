package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.setting.StringSetting;
import zenvera.x_x.util.KeyHelper;

/**
 * Shows Name instead of the local player's name in the tab list, the sidebar and the name tag.
 * Callers check isEnabled and skip an empty name.
 */
public final class NickHiderModule extends zenvera.x_x.module.Module {

    private static NickHiderModule instance;

    private final StringSetting name = new StringSetting("Name", "", 16);

    public NickHiderModule() {
        super("NickHider", Category.PLAYER, KeyHelper.UNBOUND);
        instance = this;
        collectSettings();
    }

    public static NickHiderModule get() {
        return instance;
    }

    public String getCustomName() {
        return name.getValue();
    }
}
