/*
 * Draws the CustomSky side panel and, once its Choose Sky row is clicked, a scrollable list of
 * skies in the main window where a left click selects a sky. The side rows and the list rows sit
 * at fixed offsets, and each click handler repeats the offsets of the matching render method, so a
 * layout change must be made in both. listOpen, scrollY and maxScrollY are shared between render
 * and input. renderMainWindow recomputes maxScrollY and clamps scrollY, and the scroll handler
 * clamps against the value from the last frame. Toggling Smooth or picking a sky marks the config
 * dirty.
 */
package zenvera.x_x.gui;

import static zenvera.x_x.gui.ArmorChangerPanel.drawMainHeader;
import static zenvera.x_x.gui.ArmorChangerPanel.drawRow;
import static zenvera.x_x.gui.ArmorChangerPanel.hit;
import static zenvera.x_x.gui.ArmorChangerPanel.hoverRect;
import static zenvera.x_x.gui.ArmorChangerPanel.isInBounds;

import zenvera.x_x.config.ConfigManager;
import zenvera.x_x.module.impl.CustomSkyModule;
import zenvera.x_x.util.CustomSkyResources;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;

/**
 * Side panel of CustomSky: the selected sky, the Smooth checkbox and a row that opens the sky
 * list in the main window, in ArmorChangerPanel's layout. SkinChangerPanel draws its list with
 * the same package-private helpers.
 */
public final class CustomSkyPanel {
    /**
     * SkinChangerPanel reads HEADER, ROW, PAD and LIST_ROW_H, so changing them moves its layout
     * too.
     */
    static final int WIDTH = 200;
    static final int ROW = 20;
    static final int HEADER = 30;
    static final int PAD = 8;
    /**
     * List rows are LIST_ROW_H tall with a 2 pixel gap, so each row takes 24 pixels of scroll.
     */
    static final int LIST_ROW_H = 22;

    /**
     * True from the Choose Sky click until the back control is hit or the panel opens or closes.
     */
    private boolean listOpen;
    private int scrollY;
    private int maxScrollY;
    /**
     * Read from disk when the list opens, so render and click walk the same rows.
     */
    private List<String> skyIds = List.of();

    void onOpen() {
        listOpen = false;
        scrollY = 0;
    }

    void onClose(CustomSkyModule module) {
        listOpen = false;
    }

    boolean isOccupyingMainWindow() {
        return listOpen;
    }

    boolean isEditingSearch() {
        return false;
    }

    /**
     * The header, the three rows Sky, Smooth and Choose Sky, and the padding make 30 + 60 + 8 =
     * 98, whether or not the list is open.
     */
    int computeHeight(CustomSkyModule module) {
        return HEADER + ROW * 3 + PAD;
    }

    void render(class_332 context, class_327 tr, CustomSkyModule module, int panelX, int panelY, int panelHeight,
            int mouseX, int mouseY, int textActive, int textInactive, int separator, int accent) {
        int y = panelY + HEADER;
        // The sky row only shows the selection, so it is drawn without hover; handleClick ignores
        // it.
        drawRow(context, tr, panelX, y, "Sky: " + CustomSkyResources.getDisplayName(module.getSelectedSkyId()), false, textActive);
        y += ROW;
        boolean smoothHover = hit(mouseX, mouseY, panelX, y);
        if (smoothHover) context.method_25294(panelX + 6, y, panelX + WIDTH - 6, y + ROW, 0x22FFFFFF);
        // An 8 by 8 box, filled with the accent while Smooth is on.
        context.method_25294(panelX + 10, y + 5, panelX + 18, y + 13, module.isSmooth() ? accent : 0xFF2C2C30);
        context.method_51439(tr, class_2561.method_43470("Smooth"), panelX + 23, y + 4, smoothHover ? textActive : textInactive, false);
        y += ROW;
        drawRow(context, tr, panelX, y, "[Choose Sky]", hit(mouseX, mouseY, panelX, y), accent);
    }

    /**
     * The selected sky is drawn in the accent colour, with its preview at the right end of its row.
     */
    void renderMainWindow(class_332 context, class_327 tr, CustomSkyModule module, int winX, int winY, int winW, int winH,
            int mouseX, int mouseY, int textActive, int textInactive, int separator, int accent) {
        drawMainHeader(context, tr, winX, winY, winW, mouseX, mouseY, "Custom Sky", textActive, textInactive, separator);
        // The list area runs from winY + 46 to winY + winH - 8, so it is winH - 54 tall; with 10
        // skies and winH 200, maxScrollY = 240 - 146 = 94.
        maxScrollY = Math.max(0, skyIds.size() * (LIST_ROW_H + 2) - (winH - 54));
        scrollY = class_3532.method_15340(scrollY, 0, maxScrollY);
        // Clips drawing to the list area until the matching call after the loop, so rows scrolled
        // out of it are cut off.
        context.method_44379(winX + 10, winY + 46, winX + winW - 10, winY + winH - 8);
        int y = winY + 46 - scrollY;
        for (String id : skyIds) {
            boolean selected = id.equals(module.getSelectedSkyId());
            drawListRow(context, tr, winX, y, winW, mouseX, mouseY, CustomSkyResources.getDisplayName(id),
                    selected ? accent : textInactive);
            if (selected) CustomSkyPreviewRender.draw(context, id, winX + winW - 52, y + 2, 36, 18);
            y += LIST_ROW_H + 2;
        }
        context.method_44380();
    }

    boolean handleClick(CustomSkyModule module, double mouseX, double mouseY, int button, int panelX, int panelY, int panelHeight) {
        // Only the left button acts; other buttons fall through with false.
        if (button != 0) return false;
        int y = panelY + HEADER + ROW;
        if (hit(mouseX, mouseY, panelX, y)) {
            module.setSmooth(!module.isSmooth());
            ConfigManager.markDirty();
            return true;
        }
        if (hit(mouseX, mouseY, panelX, y + ROW)) {
            // The ids are read again on each opening, so skies added on disk show up the next time
            // the list opens.
            skyIds = CustomSkyResources.getAllSkyIds();
            listOpen = true;
            scrollY = 0;
            return true;
        }
        return false;
    }

    boolean handleMainWindowClick(CustomSkyModule module, double mouseX, double mouseY, int button, int winX, int winY, int winW, int winH) {
        if (!isInBounds(mouseX, mouseY, winX, winY, winW, winH)) return false;
        // Other buttons inside the window are consumed without effect.
        if (button != 0) return true;
        // The 48 by 14 rectangle at the top left of the window closes the list.
        if (hoverRect(mouseX, mouseY, winX + 10, winY + 8, 48, 14)) {
            listOpen = false;
            return true;
        }
        // Gaps and the space below the last row give -1 and select nothing, though the click is
        // still consumed.
        int index = rowAt(mouseX, mouseY, winX, winY, winW, winH, scrollY, skyIds.size());
        if (index >= 0) {
            module.setSelectedSkyId(skyIds.get(index));
            ConfigManager.markDirty();
        }
        return true;
    }

    boolean handleMainWindowScroll(double mouseX, double mouseY, double amount, int winX, int winY, int winW, int winH) {
        if (!listOpen || !isInBounds(mouseX, mouseY, winX, winY, winW, winH)) return false;
        int old = scrollY;
        // Each notch moves 16 pixels, and a positive amount scrolls toward the top; returns false
        // when clamping leaves scrollY unchanged, as at either end.
        scrollY = class_3532.method_15340(scrollY - (int) (amount * 16), 0, maxScrollY);
        return scrollY != old;
    }

    boolean handleKey(int keyCode, CustomSkyModule module) {
        return false;
    }

    boolean handleChar(char chr) {
        return false;
    }

    /**
     * A main-window list row: 22 pixels tall, from 10 pixels inside the window's left edge to 10
     * pixels inside its right edge, with a hover highlight.
     */
    static void drawListRow(class_332 context, class_327 tr, int winX, int y, int winW, int mouseX, int mouseY, String text, int color) {
        if (mouseX >= winX + 10 && mouseX < winX + winW - 10 && mouseY >= y && mouseY < y + LIST_ROW_H) {
            context.method_25294(winX + 10, y, winX + winW - 10, y + LIST_ROW_H, 0x22FFFFFF);
        }
        context.method_51439(tr, class_2561.method_43470(text), winX + 14, y + 7, color, false);
    }

    /**
     * Index of the list row under the pointer, or -1 for the gaps between rows, the header, and
     * the parts of the list scrolled out of view. Mirrors the layout of drawListRow.
     */
    static int rowAt(double mouseX, double mouseY, int winX, int winY, int winW, int winH, int scrollY, int count) {
        // The 46 pixel header band and the margins around the list are never a row.
        if (mouseX < winX + 10 || mouseX >= winX + winW - 10 || mouseY < winY + 46 || mouseY >= winY + winH - 8) return -1;
        int offset = (int) mouseY - (winY + 46) + scrollY;
        int index = offset / (LIST_ROW_H + 2);
        // Each row plus its gap takes 24 pixels, and only the first 22 belong to the row: with
        // winY 0, mouseY 100 and scrollY 10, offset is 64, index is 2 and 64 % 24 = 16, a hit,
        // while offset 70 gives 22, a gap. index < count drops the space below the last row.
        return index < count && offset % (LIST_ROW_H + 2) < LIST_ROW_H ? index : -1;
    }
}
