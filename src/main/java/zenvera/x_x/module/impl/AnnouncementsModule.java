package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.setting.BooleanSetting;
import zenvera.x_x.util.KeyHelper;

/**
 * Replaces the server's big title with small centred lines. Hidden draws nothing at all.
 */
public final class AnnouncementsModule extends zenvera.x_x.module.Module {

    private static AnnouncementsModule instance;

    private final BooleanSetting hidden = new BooleanSetting("Hidden", false);

    public AnnouncementsModule() {
        super("Announcements", Category.HUD, KeyHelper.UNBOUND);
        instance = this;
        collectSettings();
    }

    public static AnnouncementsModule get() {
        return instance;
    }

    public boolean isHidden() {
        return hidden.getValue();
    }
}
