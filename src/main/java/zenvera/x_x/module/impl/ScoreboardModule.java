/*
 * Holds two HUD flags, Shown (default on) and No Background (default off), read through the
 * singleton; the getters return the raw setting values whether or not the module is enabled.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.setting.BooleanSetting;
import zenvera.x_x.util.KeyHelper;

public final class ScoreboardModule extends zenvera.x_x.module.Module {
    private static ScoreboardModule instance;

    private final BooleanSetting shown = new BooleanSetting("Shown", true);
    private final BooleanSetting noBackground = new BooleanSetting("No Background", false);

    public ScoreboardModule() {
        super("Scoreboard", Category.HUD, KeyHelper.UNBOUND);
        instance = this;
        collectSettings();
    }

    public static ScoreboardModule get() {
        return instance;
    }

    public boolean isShown() {
        return shown.getValue();
    }

    public boolean isNoBackground() {
        return noBackground.getValue();
    }
}
