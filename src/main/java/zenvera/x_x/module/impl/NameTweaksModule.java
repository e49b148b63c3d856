package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.setting.BooleanSetting;
import zenvera.x_x.module.setting.NumberSetting;
import zenvera.x_x.util.KeyHelper;

/**
 * Player name tag options read by EntityRendererMixin. That caller never checks isEnabled, so
 * every flag reads false while the module is disabled.
 */
public final class NameTweaksModule extends zenvera.x_x.module.Module {

    private static NameTweaksModule instance;

    private final BooleanSetting nameTagPing = new BooleanSetting("Name Tag Ping", true);
    private final BooleanSetting pingAbove = new BooleanSetting("Ping Above", false);
    private final NumberSetting pingAboveOffset = new NumberSetting("Ping Above Offset", -10, -30, 0, 0);
    private final BooleanSetting pingColour = new BooleanSetting("Ping Colour", true);
    private final BooleanSetting nameInF5 = new BooleanSetting("Name In F5", false);

    public NameTweaksModule() {
        super("NameTweaks", Category.PLAYER, KeyHelper.UNBOUND);
        instance = this;
        collectSettings();
    }

    public static NameTweaksModule get() {
        return instance;
    }

    public boolean isNameTagPingEnabled() {
        return isEnabled() && nameTagPing.getValue();
    }

    public boolean isNameTagPingAboveEnabled() {
        return isEnabled() && pingAbove.getValue();
    }

    /**
     * Text units from the name line to the ping line; negative is above.
     */
    public float getPingAboveOffset() {
        return (float) pingAboveOffset.getValue();
    }

    public boolean isNameTagPingColourEnabled() {
        return isEnabled() && pingColour.getValue();
    }

    public boolean isNameInF5Enabled() {
        return isEnabled() && nameInF5.getValue();
    }
}
