/*
 * Draws the DropSettings side panel and a main-window list of custom items, and turns clicks,
 * drags and scrolls on them into module changes. A click on the slider row starts a drag, and
 * render continues it each frame until clearSliderDrag, onOpen or onClose ends it. The list is the
 * module's custom item keys, sorted again on each call, so render, click and scroll agree on which
 * item sits at an index. While the list is open, the side panel shrinks to its header and the main
 * window holds the rows, where a click on a row removes that item.
 */
package zenvera.x_x.gui;

import static zenvera.x_x.gui.ArmorChangerPanel.drawCheckboxRow;
import static zenvera.x_x.gui.ArmorChangerPanel.drawMainHeader;
import static zenvera.x_x.gui.ArmorChangerPanel.drawMainRow;
import static zenvera.x_x.gui.ArmorChangerPanel.drawRow;
import static zenvera.x_x.gui.ArmorChangerPanel.hit;
import static zenvera.x_x.gui.ArmorChangerPanel.hoverRect;
import static zenvera.x_x.gui.ArmorChangerPanel.isInBounds;

import zenvera.x_x.module.impl.DropSettingsModule;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_7923;

/**
 * Side rows: 2D Drops, the Scale slider, Add Held Item and the row opening the custom item list
 * in the main window. Scales are in tenths, 10..100 for 1.0x..10.0x, as DropSettingsModule keeps
 * them. Custom items are keyed by registry path, such as "diamond_sword", which is what the drop
 * mixins look up.
 */
public final class DropSettingsPanel {
    public static final int WIDTH = 200;
    private static final int ROW = 20;
    private static final int HEADER = 30;
    private static final int PAD = 8;

    /**
     * When true, the side rows are hidden and the main window shows the list.
     */
    private boolean listOpen;
    private boolean draggingSlider;
    private int scrollY;
    private int maxScrollY;

    void onOpen() {
        listOpen = false;
        scrollY = 0;
        draggingSlider = false;
    }

    void onClose(DropSettingsModule module) {
        listOpen = false;
        draggingSlider = false;
    }

    boolean isOccupyingMainWindow() {
        return listOpen;
    }

    boolean isEditingSearch() {
        return false;
    }

    int computeHeight(DropSettingsModule module) {
        // With the list open only the header and padding remain, 38 pixels; otherwise four rows
        // make 30 + 80 + 8 = 118.
        return listOpen ? HEADER + PAD : HEADER + ROW * 4 + PAD;
    }

    void render(class_332 context, class_327 tr, DropSettingsModule module, int panelX, int panelY, int panelHeight,
            int mouseX, int mouseY, int textActive, int textInactive, int separator, int accent) {
        int y = panelY + HEADER;
        drawCheckboxRow(context, tr, panelX, y, "2D Drops", module.is2DEnabled(), hit(mouseX, mouseY, panelX, y), textActive, textInactive);
        y += ROW;
        // While dragging, the value follows the pointer on every frame, as the generic sliders do.
        if (draggingSlider) updateSlider(module, mouseX, panelX);
        int trackX = panelX + 10;
        int trackW = WIDTH - 20;
        context.method_25294(trackX, y + 13, trackX + trackW, y + 15, separator);
        // The fill grows across the 180 pixel track by the tenths above 10: a scale of 55 fills
        // 180 * 45 / 90 = 90 pixels, half the track.
        context.method_25294(trackX, y + 13, trackX + trackW * (module.getScaleInt() - 10) / 90, y + 15, accent);
        context.method_51439(tr, class_2561.method_43470("Scale: " + module.getScale() + "x"), trackX, y + 2, textInactive, false);
        y += ROW;
        drawRow(context, tr, panelX, y, "[Add Held Item]", hit(mouseX, mouseY, panelX, y), accent);
        y += ROW;
        drawRow(context, tr, panelX, y, "[Custom Items]", hit(mouseX, mouseY, panelX, y), textActive);
    }

    void renderMainWindow(class_332 context, class_327 tr, DropSettingsModule module, int winX, int winY, int winW, int winH,
            int mouseX, int mouseY, int textActive, int textInactive, int separator) {
        drawMainHeader(context, tr, winX, winY, winW, mouseX, mouseY, "Custom Items", textActive, textInactive, separator);
        int listX = winX + 10;
        int listW = winW - 20;
        int listY = winY + 46;
        int listBottom = winY + winH - 8;
        List<String> items = items(module);
        // An empty list resets the scroll state and returns before any clip is set, so there is no
        // clip to end.
        if (items.isEmpty()) {
            context.method_51439(tr, class_2561.method_43470("No items added yet."), listX + 4, listY + 8, textInactive, false);
            scrollY = 0;
            maxScrollY = 0;
            return;
        }
        // Rows are ROW tall with no gap: 12 items in a window 200 tall give 240 - 146 = 94.
        maxScrollY = Math.max(0, items.size() * ROW - (listBottom - listY));
        scrollY = class_3532.method_15340(scrollY, 0, maxScrollY);

        context.method_44379(listX, listY, listX + listW, listBottom);
        for (int i = 0; i < items.size(); i++) {
            int y = listY - scrollY + i * ROW;
            // Rows wholly above or below the list area are skipped; partly visible rows are drawn
            // and cut by the clip.
            if (y + ROW < listY || y > listBottom) continue;
            String item = items.get(i);
            // Rows scrolled under the header do not light up.
            boolean hovered = mouseY >= listY && hoverRect(mouseX, mouseY, listX, y, listW, ROW);
            drawMainRow(context, tr, listX, y, listW, item + ": " + module.getItemScale(item) + "x", hovered, hovered ? textActive : textInactive);
            // The removal hint is right-aligned 6 pixels inside the row, using the text width the
            // font reports.
            context.method_51439(tr, class_2561.method_43470("[Click to remove]"), listX + listW - 6 - tr.method_1727("[Click to remove]"), y + 5, 0xFFF0A7B8, false);
        }
        context.method_44380();
    }

    boolean handleClick(DropSettingsModule module, double mouseX, double mouseY, int button, int panelX, int panelY, int panelHeight) {
        int y = panelY + HEADER;
        // Other buttons fall through with false.
        if (button != 0) return false;
        if (hit(mouseX, mouseY, panelX, y)) {
            module.set2DEnabled(!module.is2DEnabled());
            return true;
        }
        if (hit(mouseX, mouseY, panelX, y + ROW)) {
            draggingSlider = true;
            // The value jumps to the pointer on the press itself, before the first frame of the
            // drag.
            updateSlider(module, mouseX, panelX);
            return true;
        }
        if (hit(mouseX, mouseY, panelX, y + ROW * 2)) {
            class_310 client = class_310.method_1551();
            // With no player, the click is still consumed but nothing is added.
            if (client.field_1724 != null) {
                class_1799 held = client.field_1724.method_6047();
                // A new custom item starts at the current global scale.
                if (!held.method_7960()) module.setCustomItemScale(class_7923.field_41178.method_10221(held.method_7909()).method_12832(), module.getScaleInt());
            }
            return true;
        }
        if (hit(mouseX, mouseY, panelX, y + ROW * 3)) {
            listOpen = true;
            scrollY = 0;
            return true;
        }
        // A miss returns false, so ClickGuiScreen starts a panel drag.
        return false;
    }

    boolean handleMainWindowClick(DropSettingsModule module, double mouseX, double mouseY, int button, int winX, int winY, int winW, int winH) {
        if (!isInBounds(mouseX, mouseY, winX, winY, winW, winH)) return false;
        // Inside the window, other buttons are consumed without effect.
        if (button != 0) return true;
        if (hoverRect(mouseX, mouseY, winX + 10, winY + 8, 48, 14)) {
            listOpen = false;
            return true;
        }
        String item = itemAt(module, mouseX, mouseY, winX, winY, winW, winH);
        // Any click on a row removes its item, because removal is the only action a row carries.
        if (item != null) module.removeCustomItem(item);
        return true;
    }

    boolean handleScroll(double mouseX, double mouseY, double amount, int panelX, int panelY, int panelHeight) {
        // The side rows do not scroll, so scroll events pass through.
        return false;
    }

    /**
     * A scroll over an item row changes that item's scale by one tenth a notch; elsewhere in the
     * window it scrolls the list.
     */
    boolean handleMainWindowScroll(double mouseX, double mouseY, double amount, int winX, int winY, int winW, int winH) {
        if (!listOpen || !isInBounds(mouseX, mouseY, winX, winY, winW, winH)) return false;
        // The module comes from DropSettingsModule.get(), because this method takes no module
        // argument.
        DropSettingsModule module = DropSettingsModule.get();
        String item = itemAt(module, mouseX, mouseY, winX, winY, winW, winH);
        if (item != null) {
            // The item came from the key set, so the lookup finds a value. signum makes each notch
            // one tenth up or down, however large amount is. The event is reported as handled even
            // when the value does not change.
            module.setCustomItemScale(item, module.getCustomItems().get(item) + (int) Math.signum(amount));
            return true;
        }
        // Rows fill the list area down to the last item, so the list itself scrolls only when the
        // pointer is off the rows, such as over the header or below the last item.
        int old = scrollY;
        scrollY = class_3532.method_15340(scrollY - (int) (amount * 16), 0, maxScrollY);
        return scrollY != old;
    }

    boolean handleKey(int keyCode, DropSettingsModule module) {
        return false;
    }

    boolean handleChar(char chr) {
        return false;
    }

    void clearSliderDrag() {
        // Ends a slider drag, so render stops following the pointer from the next frame.
        draggingSlider = false;
    }

    /**
     * Maps the pointer across the track to 10..100 tenths, clamped at both ends. The module saves
     * on every set, so an unchanged value is not set again.
     */
    private static void updateSlider(DropSettingsModule module, double mouseX, int panelX) {
        // With the pointer at panelX + 100 the fraction is 90 / 180 = 0.5, giving 10 + 45 = 55,
        // shown as 5.5x; a pointer past either end gives 10 or 100.
        int scale = 10 + (int) Math.round(class_3532.method_15350((mouseX - panelX - 10) / (WIDTH - 20), 0, 1) * 90);
        if (scale != module.getScaleInt()) module.setScaleInt(scale);
    }

    private static List<String> items(DropSettingsModule module) {
        // Sorted so that every call returns the same order for the same keys.
        return module.getCustomItems().keySet().stream().sorted().toList();
    }

    /**
     * The item whose list row lies under the pointer, or null. Rows follow renderMainWindow.
     */
    private String itemAt(DropSettingsModule module, double mouseX, double mouseY, int winX, int winY, int winW, int winH) {
        int listY = winY + 46;
        if (!hoverRect(mouseX, mouseY, winX + 10, listY, winW - 20, winH - 54)) return null;
        // The row index counts from the top of the unscrolled list: a pointer 45 pixels below
        // listY with scrollY 0 gives 45 / 20 = 2, the third item.
        int i = (int) (mouseY - listY + scrollY) / ROW;
        List<String> items = items(module);
        // Space below the last item gives an index past the end, and so null.
        return i < items.size() ? items.get(i) : null;
    }
}
