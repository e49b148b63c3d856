package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.setting.ColorSetting;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

/** PLACEHOLDER */
public final class ArmorChangerModule extends zenvera.x_x.module.Module {
    private static ArmorChangerModule instance;
    private final List<ArmorRule> rules = new ArrayList<>();

    public ArmorChangerModule() {
        super("ArmorChanger", Category.ITEMS, -1481058891);
        instance = this;
        collectSettings();
    }

    public static ArmorChangerModule get() {
        return instance;
    }

    public static class_1799 getBeforeStack(ArmorRule rule) {
        return class_1799.field_8037;
    }

    public static class_1799 getAfterStack(ArmorRule rule) {
        return class_1799.field_8037;
    }

    public static boolean isArmorPiece(class_1799 stack) {
        return false;
    }

    public static void beginPreview() {
    }

    public static void endPreview() {
    }

    public List<ArmorRule> getRules() {
        return rules;
    }

    public ArmorRule getRuleById(String id) {
        return null;
    }

    public void removeRule(String id) {
    }

    public ArmorRule scanAndAddHeldItem(class_1657 player) {
        return null;
    }

    public void markSaveDirty() {
    }

    public void flushSaveIfNeeded() {
    }

    public void save() {
    }

    public static final class ArmorRule {
        private final ColorSetting color = new ColorSetting("Color", Color.WHITE);

        public String getRuleId() { return ""; }
        public String getOriginalItemId() { return ""; }
        public boolean isEnabled() { return false; }
        public void setEnabled(boolean enabled) { }
        public String getTargetArmorType() { return ""; }
        public void cycleTargetArmorType() { }
        public ColorSetting getTargetColorSetting() { return color; }
        public boolean isTrimEnabled() { return false; }
        public void setTrimEnabled(boolean enabled) { }
        public int getTrimColor() { return 0; }
        public ColorSetting getTrimColorSetting() { return color; }
        public String getTrimPattern() { return "coast"; }
        public void cycleTrimPattern() { }
        public String getEnchantmentSignature() { return ""; }
        public String getAttributeSignature() { return ""; }
    }
}
