/*
 * Enabling stores two client option values and sets both to 0.0; disabling writes the stored
 * values back.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.setting.KeybindSetting;
import zenvera.x_x.util.KeyHelper;

import net.minecraft.class_310;

public final class ChatToggleModule extends zenvera.x_x.module.Module {

    private static ChatToggleModule instance;

    private final KeybindSetting keybind = new KeybindSetting(this);

    /**
     * Fallbacks restored when onEnable never saw a value above the threshold, for example when
     * both were already near zero the first time.
     */
    private double savedChatOpacity = 1.0;
    private double savedTextBackgroundOpacity = 0.5;

    public ChatToggleModule() {
        super("ChatToggle", Category.HUD, KeyHelper.UNBOUND);
        instance = this;
        collectSettings();
    }

    public static ChatToggleModule get() {
        return instance;
    }

    @Override
    protected void onEnable() {
        class_310 mc = class_310.method_1551();
        // Without a client or options object nothing is saved or changed, so a later disable
        // restores whatever was saved earlier.
        if (mc == null || mc.field_1690 == null) {
            return;
        }

        double chatOpacity = mc.field_1690.method_42542().method_41753();
        double textBgOpacity = mc.field_1690.method_42550().method_41753();

        // Values are saved only if either exceeds 0.11, so enabling again while already hidden
        // does not overwrite the saved values with zeros.
        double nearHidden = 0.11;
        if (chatOpacity > nearHidden || textBgOpacity > nearHidden) {
            savedChatOpacity = chatOpacity;
            savedTextBackgroundOpacity = textBgOpacity;
        }

        mc.field_1690.method_42542().method_41748(0.0);
        mc.field_1690.method_42550().method_41748(0.0);
    }

    @Override
    protected void onDisable() {
        class_310 mc = class_310.method_1551();
        if (mc == null || mc.field_1690 == null) {
            return;
        }

        mc.field_1690.method_42542().method_41748(savedChatOpacity);
        mc.field_1690.method_42550().method_41748(savedTextBackgroundOpacity);
    }
}
