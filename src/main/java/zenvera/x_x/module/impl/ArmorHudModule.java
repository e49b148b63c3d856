/*
 * Draws the player's four equipped armor slots as a row of scaled item icons on the HUD, centred
 * over an 80-pixel span that starts 9 pixels right of screen centre and shifted by the X Offset
 * setting. render runs with a draw context and returns early when the module is off, when there is
 * no player or world, or when either of two client checks holds. A filled slot draws its item and,
 * optionally, the durability overlay; an empty slot draws a translucent box only when Show Empty
 * Slots is on.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.module.setting.BooleanSetting;
import zenvera.x_x.module.setting.NumberSetting;
import zenvera.x_x.util.KeyHelper;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;

public final class ArmorHudModule extends zenvera.x_x.module.Module {

    /**
     * Set by the constructor, so get() returns null until a module has been built, and the latest
     * construction wins.
     */
    private static ArmorHudModule instance;

    private final NumberSetting xOffset = new NumberSetting("X Offset", 0, -200, 200, 0);
    /**
     * Percent of the 16-pixel item size; render divides by 100, so the default 80 gives 12.8-pixel
     * icons.
     */
    private final NumberSetting scale = new NumberSetting("Icon Scale", 80, 40, 150, 0);
    private final NumberSetting spacing = new NumberSetting("Icon Spacing", 2, 0, 20, 0);
    private final BooleanSetting showDurability = new BooleanSetting("Show Durability", true);
    private final BooleanSetting showEmptySlots = new BooleanSetting("Show Empty Slots", true);

    public ArmorHudModule() {
        super("ArmorHUD", Category.HUD, KeyHelper.UNBOUND);
        instance = this;
        collectSettings();
    }

    public static ArmorHudModule get() {
        return instance;
    }

    public void render(class_332 context) {
        if (!isEnabled()) return;

        class_310 mc = class_310.method_1551();
        if (mc == null || mc.field_1724 == null || mc.field_1687 == null) return;
        if (mc.field_1690.field_1842) return;
        if (mc.field_1724.method_7325()) return;

        // Array order fixes left-to-right drawing order; icon i sits at startX plus i times one
        // scaled icon width plus spacing.
        class_1304[] armorSlots = {
                class_1304.field_6169,
                class_1304.field_6174,
                class_1304.field_6172,
                class_1304.field_6166
        };

        float iconScale = (float) (scale.getValue() / 100.0);
        int itemSpacing = spacing.getValueInt();
        int offsetX = xOffset.getValueInt();

        int width = mc.method_22683().method_4486();
        int height = mc.method_22683().method_4502();

        int iconCount = armorSlots.length;
        float scaledItemWidth = 16 * iconScale;
        // With scale 80 and spacing 2 this is 4 × 12.8 + 3 × 2 = 57.2 pixels for the whole row.
        float totalWidth = iconCount * scaledItemWidth + (iconCount - 1) * itemSpacing;

        int hungerBarLeft = (width / 2) + 9;
        int hungerBarWidth = 80;
        // Centres the row in the 80-pixel span: at screen width 427 the left edge is 213 + 9 =
        // 222, so startX = 222 + (80 − 57.2) / 2 = 233.4 before the offset.
        float startX = hungerBarLeft + (hungerBarWidth - totalWidth) / 2 + offsetX;

        float y = height - 55;

        // Move up while the air bubbles are visible
        if (mc.field_1724.method_5669() < mc.field_1724.method_5748()) {
            y -= 10;
        }

        for (int i = 0; i < armorSlots.length; i++) {
            class_1799 stack = mc.field_1724.method_6118(armorSlots[i]);
            float iconX = startX + i * (scaledItemWidth + itemSpacing);

            if (!stack.method_7960()) {
                // Each icon pushes the matrix stack, translates, then scales, so the item is drawn
                // at 0,0 in its own 16-unit space; the matching pop restores the stack for the
                // next slot.
                context.method_51448().method_22903();
                context.method_51448().method_46416(iconX, y, 0);
                context.method_51448().method_22905(iconScale, iconScale, 1.0f);
                context.method_51427(stack, 0, 0);
                if (showDurability.getValue()) {
                    context.method_51431(mc.field_1772, stack, 0, 0);
                }
                context.method_51448().method_22909();
            } else if (showEmptySlots.getValue()) {
                context.method_51448().method_22903();
                context.method_51448().method_46416(iconX, y, 0);
                context.method_51448().method_22905(iconScale, iconScale, 1.0f);
                context.method_25294(0, 0, 16, 16, 0x30000000);
                context.method_49601(0, 0, 16, 16, 0x40FFFFFF);
                context.method_51448().method_22909();
            }
        }
    }
}
