/*
 * Registers a Misc module whose Style setting chooses between the Totem and Armor Stand kill
 * effects; it exposes the singleton, a static tick that forwards to KillEffectsUtil, and a check
 * for the armor stand style.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.setting.ModeSetting;
import zenvera.x_x.util.KeyHelper;
import zenvera.x_x.util.KillEffectsUtil;

public final class KillEffectsModule extends zenvera.x_x.module.Module {
    public static final String STYLE_TOTEM = "Totem";
    public static final String STYLE_ARMOR_STAND = "Armor Stand";

    private static KillEffectsModule instance;
    private final ModeSetting style = new ModeSetting("Style", STYLE_TOTEM, STYLE_ARMOR_STAND);

    public KillEffectsModule() {
        super("KillEffects", Category.MISC, KeyHelper.UNBOUND);
        instance = this;
        collectSettings();
    }

    public static KillEffectsModule get() {
        return instance;
    }

    public static void tick() {
        KillEffectsUtil.tick();
    }

    public boolean isArmorStandKillEffect() {
        // Compared without regard to case; any mode other than Armor Stand counts as Totem.
        return STYLE_ARMOR_STAND.equalsIgnoreCase(style.getMode());
    }
}
