/*
 * Shows the selected skin in the side panel, and a click on Choose Skin opens a main-window list
 * of skin ids. There a left click on a row selects that skin and marks the config dirty. Row sizes
 * come from CustomSkyPanel's constants, and drawListRow and rowAt are reused from it, so render
 * and click agree on a 24 pixel row pitch. The ids are fetched once per opening and kept in
 * skinIds, which both the list render and the click read.
 */
package zenvera.x_x.gui;

import static zenvera.x_x.gui.ArmorChangerPanel.drawMainHeader;
import static zenvera.x_x.gui.ArmorChangerPanel.drawRow;
import static zenvera.x_x.gui.ArmorChangerPanel.hit;
import static zenvera.x_x.gui.ArmorChangerPanel.hoverRect;
import static zenvera.x_x.gui.ArmorChangerPanel.isInBounds;

import zenvera.x_x.config.ConfigManager;
import zenvera.x_x.module.impl.SkinChangerModule;
import zenvera.x_x.util.CustomSkins;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;

/**
 * Side panel of SkinChanger: the current skin and a row that opens the list of skins in the main
 * window. It shares CustomSkyPanel's layout and helpers.
 */
public final class SkinChangerPanel {
    private boolean listOpen;
    private int scrollY;
    private int maxScrollY;
    /**
     * Read from the skins folder when the list opens, so render and click walk the same rows.
     */
    private List<String> skinIds = List.of();

    void onOpen() {
        listOpen = false;
        scrollY = 0;
    }

    void onClose(SkinChangerModule module) {
        listOpen = false;
    }

    boolean isOccupyingMainWindow() {
        return listOpen;
    }

    boolean isEditingSearch() {
        return false;
    }

    int computeHeight(SkinChangerModule module) {
        // The skin row and the Choose Skin row make 30 + 40 + 8 = 78; the height does not change
        // while the list is open.
        return CustomSkyPanel.HEADER + CustomSkyPanel.ROW * 2 + CustomSkyPanel.PAD;
    }

    void render(class_332 context, class_327 tr, SkinChangerModule module, int panelX, int panelY, int panelHeight,
            int mouseX, int mouseY, int textActive, int textInactive, int separator, int accent) {
        int y = panelY + CustomSkyPanel.HEADER;
        String skin = module.getSelectedSkinId();
        // An empty id means no skin is selected and is shown as None; the row takes no clicks, so
        // it is drawn without hover.
        drawRow(context, tr, panelX, y, "Skin: " + (skin.isEmpty() ? "None" : skin), false, textActive);
        y += CustomSkyPanel.ROW;
        drawRow(context, tr, panelX, y, "[Choose Skin]", hit(mouseX, mouseY, panelX, y), accent);
    }

    void renderMainWindow(class_332 context, class_327 tr, SkinChangerModule module, int winX, int winY, int winW, int winH,
            int mouseX, int mouseY, int textActive, int textInactive, int separator, int accent) {
        drawMainHeader(context, tr, winX, winY, winW, mouseX, mouseY, "Skins", textActive, textInactive, separator);
        // An empty list shows a hint and returns before the scroll bounds and the clip are set.
        if (skinIds.isEmpty()) {
            context.method_51439(tr, class_2561.method_43470("No skins in the skins folder."), winX + 14, winY + 53, textInactive, false);
            return;
        }
        // Uses the same pitch as the sky list, 22 pixel rows plus 2 pixel gaps, measured against a
        // list area winH - 54 tall.
        maxScrollY = Math.max(0, skinIds.size() * (CustomSkyPanel.LIST_ROW_H + 2) - (winH - 54));
        scrollY = class_3532.method_15340(scrollY, 0, maxScrollY);
        context.method_44379(winX + 10, winY + 46, winX + winW - 10, winY + winH - 8);
        int y = winY + 46 - scrollY;
        for (String id : skinIds) {
            CustomSkyPanel.drawListRow(context, tr, winX, y, winW, mouseX, mouseY, id,
                    id.equals(module.getSelectedSkinId()) ? accent : textInactive);
            y += CustomSkyPanel.LIST_ROW_H + 2;
        }
        context.method_44380();
    }

    boolean handleClick(SkinChangerModule module, double mouseX, double mouseY, int button, int panelX, int panelY, int panelHeight) {
        // Only a left click on the second row acts; anything else returns false.
        if (button != 0 || !hit(mouseX, mouseY, panelX, panelY + CustomSkyPanel.HEADER + CustomSkyPanel.ROW)) {
            return false;
        }
        // Read again on each opening, so skins added to the folder appear the next time.
        skinIds = CustomSkins.getSkinIds();
        listOpen = true;
        scrollY = 0;
        return true;
    }

    boolean handleMainWindowClick(SkinChangerModule module, double mouseX, double mouseY, int button, int winX, int winY, int winW, int winH) {
        if (!isInBounds(mouseX, mouseY, winX, winY, winW, winH)) return false;
        if (button != 0) return true;
        // The 48 by 14 rectangle at the top left closes the list.
        if (hoverRect(mouseX, mouseY, winX + 10, winY + 8, 48, 14)) {
            listOpen = false;
            return true;
        }
        // With no skins, count is 0, so rowAt gives -1 and nothing is selected.
        int index = CustomSkyPanel.rowAt(mouseX, mouseY, winX, winY, winW, winH, scrollY, skinIds.size());
        if (index >= 0) {
            module.setSelectedSkinId(skinIds.get(index));
            ConfigManager.markDirty();
        }
        return true;
    }

    boolean handleMainWindowScroll(double mouseX, double mouseY, double amount, int winX, int winY, int winW, int winH) {
        if (!listOpen || !isInBounds(mouseX, mouseY, winX, winY, winW, winH)) return false;
        int old = scrollY;
        // Moves 16 pixels per notch, clamped to the bounds from the last rendered frame; returns
        // true only if the list moved.
        scrollY = class_3532.method_15340(scrollY - (int) (amount * 16), 0, maxScrollY);
        return scrollY != old;
    }

    boolean handleKey(int keyCode, SkinChangerModule module) {
        return false;
    }

    boolean handleChar(char chr) {
        return false;
    }
}
