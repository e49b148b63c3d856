/*
 * Drives the armor-rule UI for ArmorChangerModule: a small side panel with "add held item",
 * "adjust items" and a short status line, and a main-window mode that either lists rules or edits
 * one. The view field picks which renderer and click handler run. Each render method and its click
 * handler walk the same vertical layout with the same row offsets, so a row height changed in one
 * must be changed in the other. A color drag starts in a click handler, which records the
 * ColorSetting and the strip being held; each later render frame then applies the mouse position
 * until clearDrag runs. Toggles and cycles call module.save at once, while drag edits only mark
 * the module dirty and are written by flushSaveIfNeeded on clearDrag(module), back or close.
 */
package zenvera.x_x.gui;

import zenvera.x_x.module.impl.ArmorChangerModule;
import zenvera.x_x.module.setting.ColorSetting;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_7923;

/**
 * Keeps only view, scroll, status and drag state; every rule read or write goes through the module
 * argument passed to each call.
 */
public final class ArmorChangerPanel {
    /**
     * Side-panel width; hit, drawRow and drawCheckboxRow inset their hover band 6 pixels from each
     * side of it.
     */
    public static final int WIDTH = 200;
    /**
     * Height of one side-panel row, also used as the highlight height in drawMainRow and
     * drawCheckboxRow.
     */
    private static final int ROW = 20;
    private static final int HEADER = 30;
    private static final int PAD = 8;
    /**
     * Caps the side-panel body in computeHeight; the body is at most three rows (60), so the cap
     * is not reached with the current rows.
     */
    private static final int MAX_BODY = 280;
    /**
     * List rows advance by LIST_ROW_H + 2 = 24 in both renderAdjustList and handleAdjustListClick.
     */
    private static final int LIST_ROW_H = 22;
    private static final int EDIT_ROW_H = 20;
    private static final int NBT_LINE_H = 11;
    private static final int COLOR_LABEL_H = 12;
    private static final int COLOR_SV_H = 45;
    private static final int COLOR_HUE_H = 8;
    private static final int COLOR_ALPHA_H = 10;
    private static final int COLOR_GAP = 3;
    /**
     * The picker parts add up to 12 + 45 + 3 + 8 + 3 + 10 = 81, so this height leaves 5 spare
     * pixels; callers add a further 6 between the picker and the next row.
     */
    private static final int COLOR_ROW_HEIGHT = 86;
    /**
     * Gradients are drawn in columns this wide; a 180-pixel strip takes 90 fills per band.
     */
    private static final int COLOR_STEP = 2;

    /**
     * SIDE shows only the side panel; ADJUST and EDIT take over the main window.
     */
    private enum View { SIDE, ADJUST, EDIT }

    private View view = View.SIDE;
    /**
     * Shared by the list and edit views and reset to 0 on each view change; maxScrollY is
     * recomputed on every main-window render, so scroll input is clamped against the last frame's
     * content height.
     */
    private int scrollY;
    private int maxScrollY;
    /**
     * Looked up on each frame and click, so a rule removed elsewhere sends the view back to ADJUST
     * instead of failing.
     */
    private String editingRuleId;

    /**
     * Shown for 3500 ms after statusMessageTime; a message that starts with "Couldnt" is drawn in
     * the error color.
     */
    private String statusMessage = null;
    private long statusMessageTime = 0;

    /**
     * The setting being dragged and which part is held: 0 none, 1 saturation/brightness area, 2
     * hue strip, 3 alpha strip.
     */
    private ColorSetting draggingColorSetting = null;
    private int colorDragPart = 0;
    /**
     * Toggled by clicking the trim color row; it only affects the layout while trim is enabled.
     */
    private boolean showTrimColorPicker = false;
    private boolean showNbt = false;

    /**
     * Resets all view and drag state so each opening starts on the side panel at the top.
     */
    void onOpen() {
        view = View.SIDE;
        scrollY = 0;
        editingRuleId = null;
        statusMessage = null;
        showTrimColorPicker = false;
        showNbt = false;
        clearDrag();
    }

    /**
     * Writes any deferred drag change and then saves again, so nothing edited in this session is
     * lost on close.
     */
    void onClose(ArmorChangerModule module) {
        if (module != null) {
            module.flushSaveIfNeeded();
            module.save();
        }
        view = View.SIDE;
        clearDrag();
    }

    /**
     * While true, computeHeight shrinks the side panel to header plus padding and renderMainWindow
     * draws the list or editor.
     */
    boolean isOccupyingMainWindow() {
        return view == View.ADJUST || view == View.EDIT;
    }

    boolean isEditingSearch() {
        return false;
    }

    void clearDrag() {
        clearDrag(null);
    }

    /**
     * Ends the drag and, when given a module, writes the save that drag frames only marked as
     * dirty.
     */
    void clearDrag(ArmorChangerModule module) {
        draggingColorSetting = null;
        colorDragPart = 0;
        if (module != null) {
            module.flushSaveIfNeeded();
        }
    }

    /**
     * Example: with no live status the height is 30 + 40 + 8 = 78; within 3500 ms of a status it
     * is 98; in main-window mode it is 38.
     */
    int computeHeight(ArmorChangerModule module) {
        if (isOccupyingMainWindow()) return HEADER + PAD;
        // The status row is added only while the message is younger than 3500 ms, the same test
        // render uses to draw it.
        int body = ROW * 2 + (statusMessage != null && System.currentTimeMillis() - statusMessageTime < 3500 ? ROW : 0);
        return HEADER + Math.min(body, MAX_BODY) + PAD;
    }

    /**
     * Dispatches on view; in SIDE nothing is drawn here.
     */
    void renderMainWindow(class_332 context, class_327 tr, ArmorChangerModule module,
            int winX, int winY, int winW, int winH, int mouseX, int mouseY,
            int textActive, int textInactive, int separator) {

        if (view == View.ADJUST) {
            renderAdjustList(context, tr, module, winX, winY, winW, winH, mouseX, mouseY, textActive, textInactive, separator);
        } else if (view == View.EDIT) {
            renderEdit(context, tr, module, winX, winY, winW, winH, mouseX, mouseY, textActive, textInactive, separator);
        }
    }

    /**
     * Rows sit at contentTop and contentTop + 20 with the status line below them; handleClick
     * tests the same two rows, so their order must stay in step.
     */
    void render(class_332 context, class_327 tr, ArmorChangerModule module,
            int panelX, int panelY, int panelHeight, int mouseX, int mouseY,
            int textActive, int textInactive, int separator, int accent) {

        int contentTop = panelY + HEADER;
        int contentBottom = panelY + panelHeight - PAD;

        // Drawing is clipped to the area between the header and the bottom padding, and the clip
        // is ended at the close of the method.
        context.method_44379(panelX, contentTop, panelX + WIDTH, contentBottom);
        int y = contentTop;

        boolean addHover = hover(mouseX, mouseY, panelX, y);
        drawRow(context, tr, panelX, y, "[Add Held Item]", addHover, accent);
        y += ROW;

        boolean adjustHover = hover(mouseX, mouseY, panelX, y);
        drawRow(context, tr, panelX, y, "[Adjust Items]", adjustHover, textActive);
        y += ROW;

        if (statusMessage != null && System.currentTimeMillis() - statusMessageTime < 3500) {
            // The prefix test matches the failure text set in handleClick; any other message uses
            // the success color.
            boolean isError = statusMessage.startsWith("Couldnt");
            context.method_51439(tr, class_2561.method_43470(statusMessage), panelX + 10, y + 4,
                    isError ? 0xFFFF6B6B : 0xFF6BFF6B, false);
        }
        context.method_44380();
    }

    /**
     * The list starts at winY + 46, below the header separator at winY + 39. Example: 10 rules
     * give a body of 240, and a 200-pixel view gives maxScrollY = 40.
     */
    private void renderAdjustList(class_332 context, class_327 tr, ArmorChangerModule module,
            int winX, int winY, int winW, int winH, int mouseX, int mouseY,
            int textActive, int textInactive, int separator) {
        drawMainHeader(context, tr, winX, winY, winW, mouseX, mouseY, "Adjust Items", textActive, textInactive, separator);

        int listX = winX + 10;
        int listW = winW - 20;
        int listY = winY + 46;
        int listBottom = winY + winH - 8;
        int contentH = listBottom - listY;

        List<ArmorChangerModule.ArmorRule> rules = module.getRules();
        // With no rules the scroll is reset so a later non-empty list starts at the top.
        if (rules.isEmpty()) {
            context.method_51439(tr, class_2561.method_43470("No items added yet."), listX + 4, listY + 8, textInactive, false);
            maxScrollY = 0;
            scrollY = 0;
            return;
        }

        int bodyH = rules.size() * (LIST_ROW_H + 2);
        maxScrollY = Math.max(0, bodyH - contentH);
        // Clamps the stored scroll to the new range, so removing rules cannot leave the list
        // scrolled past its end.
        scrollY = class_3532.method_15340(scrollY, 0, maxScrollY);

        context.method_44379(listX, listY, listX + listW, listBottom);
        int y = listY - scrollY;
        for (ArmorChangerModule.ArmorRule rule : rules) {
            int rowY = y;
            // Rows entirely above or below the visible area still advance y but draw nothing.
            if (rowY + LIST_ROW_H < listY || rowY > listBottom) {
                y += LIST_ROW_H + 2;
                continue;
            }

            boolean rowHover = hoverRect(mouseX, mouseY, listX, rowY, listW, LIST_ROW_H);
            if (rowHover) {
                context.method_25294(listX, rowY, listX + listW, rowY + LIST_ROW_H, 0x22FFFFFF);
            }

            class_1799 beforeStack = ArmorChangerModule.getBeforeStack(rule);
            // endPreview sits in a finally block so it always pairs with beginPreview, even if the
            // item draw throws.
            ArmorChangerModule.beginPreview();
            try {
                context.method_51427(beforeStack, listX + 2, rowY + 3);
            } finally {
                ArmorChangerModule.endPreview();
            }

            // Disabled rules are drawn in the inactive text color.
            int col = rule.isEnabled() ? textActive : textInactive;
            context.method_51439(tr, class_2561.method_43470(displayItemName(rule)), listX + 22, rowY + 6, col, false);

            y += LIST_ROW_H + 2;
        }
        context.method_44380();
    }

    /**
     * Row steps, top to bottom: item header 22, enabled 24, armor type 26, leather picker 92, trim
     * checkbox 24, trim color 24, trim picker 92, trim pattern 26, NBT toggle 24, NBT details plus
     * 4, preview 24, remove 26. handleEditClick repeats these steps, except for the preview, so
     * both must change together.
     */
    private void renderEdit(class_332 context, class_327 tr, ArmorChangerModule module,
            int winX, int winY, int winW, int winH, int mouseX, int mouseY,
            int textActive, int textInactive, int separator) {
        // A missing id or missing rule falls back to the list view for this frame.
        if (editingRuleId == null) {
            view = View.ADJUST;
            return;
        }
        ArmorChangerModule.ArmorRule rule = module.getRuleById(editingRuleId);
        if (rule == null) {
            view = View.ADJUST;
            return;
        }

        drawMainHeader(context, tr, winX, winY, winW, mouseX, mouseY, "Edit Item", textActive, textInactive, separator);

        int rowX = winX + 10;
        int rowW = winW - 20;
        int contentY = winY + 44;
        int listBottom = winY + winH - 8;
        context.method_44379(rowX - 2, contentY, winX + winW - 8, listBottom);
        // All rows are laid out from a scroll-shifted start so the whole editor moves as one.
        int y = contentY - scrollY;

        class_1799 beforeStack = ArmorChangerModule.getBeforeStack(rule);
        ArmorChangerModule.beginPreview();
        try {
            context.method_51427(beforeStack, rowX, y);
        } finally {
            ArmorChangerModule.endPreview();
        }
        context.method_51439(tr, class_2561.method_43470(displayItemName(rule)), rowX + 20, y + 4, textActive, false);
        y += 22;

        boolean enableHover = hoverRect(mouseX, mouseY, rowX, y, rowW, EDIT_ROW_H);
        drawCheckboxRow(context, tr, rowX, y, "Enabled", rule.isEnabled(), enableHover, textActive, textInactive);
        y += 24;

        boolean typeHover = hoverRect(mouseX, mouseY, rowX, y, rowW, EDIT_ROW_H);
        if (typeHover) context.method_25294(rowX, y, rowX + rowW, y + EDIT_ROW_H, 0x22FFFFFF);
        String typeLabel = "Armor Type: " + rule.getTargetArmorType();
        context.method_51439(tr, class_2561.method_43470(typeLabel), rowX + 6, y + 5, typeHover ? textActive : textInactive, false);
        context.method_51439(tr, class_2561.method_43470("[Click to cycle]"), rowX + rowW - 80, y + 5, 0xFFF0A7B8, false);
        y += 26;

        // The leather color picker appears only when the target type equals "Leather", ignoring
        // case, matching the test in handleEditClick.
        boolean showLeatherColorPicker = "Leather".equalsIgnoreCase(rule.getTargetArmorType());
        if (showLeatherColorPicker) {
            ColorSetting colorSetting = rule.getTargetColorSetting();
            // A drag in progress is applied before drawing, using this frame's picker position, so
            // the picker follows the mouse even after scrolling.
            if (this.draggingColorSetting == colorSetting) {
                applyColorPickerDrag(colorSetting, mouseX, mouseY, rowX, y, rowW);
                module.markSaveDirty();
            }
            renderStandardColorPicker(context, tr, colorSetting, rowX, y, rowW, textInactive);
            y += COLOR_ROW_HEIGHT + 6;
        }

        boolean trimCheckboxHover = hoverRect(mouseX, mouseY, rowX, y, rowW, EDIT_ROW_H);
        drawCheckboxRow(context, tr, rowX, y, "Enable Trim", rule.isTrimEnabled(), trimCheckboxHover, textActive, textInactive);
        y += 24;

        if (rule.isTrimEnabled()) {
            boolean trimColorRowHover = hoverRect(mouseX, mouseY, rowX, y, rowW, EDIT_ROW_H);
            if (trimColorRowHover) context.method_25294(rowX, y, rowX + rowW, y + EDIT_ROW_H, 0x22FFFFFF);
            context.method_51439(tr, class_2561.method_43470("Trim Color:"), rowX + 6, y + 5, trimColorRowHover ? textActive : textInactive, false);

            int swatchX = rowX + rowW - 24;
            int swatchY = y + 4;
            context.method_25294(swatchX - 1, swatchY - 1, swatchX + 13, swatchY + 13, 0xFF000000);
            // The swatch is forced opaque by OR-ing in a full alpha byte, so trim alpha does not
            // show here.
            context.method_25294(swatchX, swatchY, swatchX + 12, swatchY + 12, 0xFF000000 | rule.getTrimColor());
            
            y += 24;

            if (showTrimColorPicker) {
                ColorSetting trimColorSetting = rule.getTrimColorSetting();
                if (this.draggingColorSetting == trimColorSetting) {
                    applyColorPickerDrag(trimColorSetting, mouseX, mouseY, rowX, y, rowW);
                    module.markSaveDirty();
                }
                renderStandardColorPicker(context, tr, trimColorSetting, rowX, y, rowW, textInactive);
                y += COLOR_ROW_HEIGHT + 6;
            }

            boolean patternHover = hoverRect(mouseX, mouseY, rowX, y, rowW, EDIT_ROW_H);
            if (patternHover) context.method_25294(rowX, y, rowX + rowW, y + EDIT_ROW_H, 0x22FFFFFF);
            String patName = rule.getTrimPattern();
            // Upper-cases the first letter for display, e.g. "abc" becomes "Abc".
            patName = Character.toUpperCase(patName.charAt(0)) + patName.substring(1);
            context.method_51439(tr, class_2561.method_43470("Trim Pattern: " + patName), rowX + 6, y + 5, patternHover ? textActive : textInactive, false);
            context.method_51439(tr, class_2561.method_43470("[Click to cycle]"), rowX + rowW - 80, y + 5, 0xFFF0A7B8, false);
            y += 26;
        }

        boolean showNbtHover = hoverRect(mouseX, mouseY, rowX, y, rowW, EDIT_ROW_H);
        if (showNbtHover) context.method_25294(rowX, y, rowX + rowW, y + EDIT_ROW_H, 0x22FFFFFF);
        String showNbtLabel = showNbt ? "[HideNBT]" : "[ShowNBT]";
        context.method_51439(tr, class_2561.method_43470(showNbtLabel), rowX + 6, y + 5, showNbtHover ? textActive : textInactive, false);
        y += 24;

        if (showNbt) {
            // renderNbtDetails returns the y after its last line; measureNbtDetailsHeight must
            // give the same height for the click layout.
            y = renderNbtDetails(context, tr, rule, rowX, rowW, y, textActive, textInactive);
            y += 4;
        }

        context.method_51439(tr, class_2561.method_43470("Preview:"), rowX, y + 4, textInactive, false);
        class_1799 afterStack = ArmorChangerModule.getAfterStack(rule);
        context.method_51427(afterStack, rowX + 50, y);
        y += 24;

        boolean removeHover = hoverRect(mouseX, mouseY, rowX, y, rowW, EDIT_ROW_H);
        drawMainRow(context, tr, rowX, y, rowW, "Remove Item", removeHover, 0xFFFF6B6B);
        y += 26;

        // Adjust max scroll for edit view content
        int totalH = y - (contentY - scrollY);
        int viewH = listBottom - contentY;
        maxScrollY = Math.max(0, totalH - viewH);
        scrollY = class_3532.method_15340(scrollY, 0, maxScrollY);

        context.method_44380();
    }

    /**
     * Draws the name with a swatch, then a saturation/brightness area, a hue strip and an alpha
     * strip, each with a marker at the current value. The offsets match those used by
     * applyColorPickerDrag and handleEditClick.
     */
    private void renderStandardColorPicker(class_332 context, class_327 tr, ColorSetting color, int rowX, int rowY, int rowW, int textInactive) {
        int cx = rowX;
        int cw = rowW;
        int svY = rowY + COLOR_LABEL_H;
        int hueY = svY + COLOR_SV_H + COLOR_GAP;
        int alphaY = hueY + COLOR_HUE_H + COLOR_GAP;

        context.method_51439(tr, class_2561.method_43470(color.getName()), cx, rowY + 2, textInactive, false);

        int swatch = color.getArgb();
        context.method_25294(cx + cw - 12, rowY + 2, cx + cw, rowY + 10, 0xFF000000);
        context.method_25294(cx + cw - 11, rowY + 3, cx + cw - 1, rowY + 9, swatch);

        int hueColor = 0xFF000000 | (Color.HSBtoRGB(color.getHue(), 1.0f, 1.0f) & 0x00FFFFFF);
        for (int i = 0; i < cw; i += COLOR_STEP) {
            // Dividing by cw - 1 maps the last pixel column to exactly 1; a one-pixel width is
            // guarded to avoid dividing by zero.
            float s = cw <= 1 ? 0f : i / (float) (cw - 1);
            int top = lerpColor(0xFFFFFFFF, hueColor, s);
            int end = Math.min(cx + i + COLOR_STEP, cx + cw);
            // Each column runs vertically from its white-to-hue color at the top to black at the
            // bottom, so x is saturation and y is brightness.
            context.method_25296(cx + i, svY, end, svY + COLOR_SV_H, top, 0xFF000000);
        }
        // These are the inverse of the mapping in applyColorPickerDrag, so the marker lands where
        // the mouse set the value.
        int selX = cx + Math.round(color.getSaturation() * (cw - 1));
        int selY = svY + Math.round((1f - color.getBrightness()) * (COLOR_SV_H - 1));
        drawMarker(context, selX, selY);

        for (int i = 0; i < cw; i += COLOR_STEP) {
            float h = cw <= 1 ? 0f : i / (float) (cw - 1);
            int c = 0xFF000000 | (Color.HSBtoRGB(h, 1.0f, 1.0f) & 0x00FFFFFF);
            int end = Math.min(cx + i + COLOR_STEP, cx + cw);
            context.method_25294(cx + i, hueY, end, hueY + COLOR_HUE_H, c);
        }
        int hueMarkX = cx + Math.round(color.getHue() * (cw - 1));
        context.method_25294(hueMarkX - 1, hueY - 1, hueMarkX + 1, hueY + COLOR_HUE_H + 1, 0xFFFFFFFF);

        int rgb = swatch & 0x00FFFFFF;
        for (int i = 0; i < cw; i += COLOR_STEP) {
            // Alpha ramps left to right. Example: cw 180 at column 90 gives round(255 * 90 / 179)
            // = 128.
            int a = cw <= 1 ? 255 : Math.round(255f * i / (cw - 1));
            int end = Math.min(cx + i + COLOR_STEP, cx + cw);
            context.method_25294(cx + i, alphaY, end, alphaY + COLOR_ALPHA_H, (a << 24) | rgb);
        }
        // Outline drawn over the alpha strip.
        context.method_49601(cx, alphaY, cw, COLOR_ALPHA_H, 0xFF000000);
        int alphaMarkX = cx + Math.round((color.getAlpha() / 255f) * (cw - 1));
        context.method_25294(alphaMarkX - 1, alphaY - 1, alphaMarkX + 1, alphaY + COLOR_ALPHA_H + 1, 0xFFFFFFFF);
    }

    /**
     * A small white cross with a black bar just above and just below the center row.
     */
    private void drawMarker(class_332 context, int x, int y) {
        context.method_25294(x - 2, y, x + 3, y + 1, 0xFFFFFFFF);
        context.method_25294(x, y - 2, x + 1, y + 3, 0xFFFFFFFF);
        context.method_25294(x - 1, y - 1, x + 2, y, 0xFF000000);
        context.method_25294(x - 1, y + 1, x + 2, y + 2, 0xFF000000);
    }

    /**
     * Blends the RGB channels only; the result is always opaque. Example: white to (255, 0, 0) at
     * t 0.5 gives (255, 128, 128), since 127.5 rounds up.
     */
    private static int lerpColor(int a, int b, float t) {
        int ar = (a >> 16) & 0xFF, ag = (a >> 8) & 0xFF, ab = a & 0xFF;
        int br = (b >> 16) & 0xFF, bg = (b >> 8) & 0xFF, bb = b & 0xFF;
        int r = Math.round(ar + (br - ar) * t);
        int g = Math.round(ag + (bg - ag) * t);
        int bl = Math.round(ab + (bb - ab) * t);
        return 0xFF000000 | (r << 16) | (g << 8) | bl;
    }

    /**
     * Maps the mouse to 0..1 across the strip and clamps it, so dragging past an edge pins the
     * value. rowY must be the picker's row top. Example: cx 10, cw 180, mouseX 99.5 gives 89.5 /
     * 179 = 0.5. Brightness is inverted so the top edge is 1. Part 0 changes nothing.
     */
    private void applyColorPickerDrag(ColorSetting color, double mouseX, double mouseY, int cx, int rowY, int rowW) {
        int cw = rowW;
        int svY = rowY + COLOR_LABEL_H;
        if (colorDragPart == 1) {
            float s = class_3532.method_15363(((float) mouseX - cx) / (cw - 1), 0f, 1f);
            float v = 1f - class_3532.method_15363(((float) mouseY - svY) / (COLOR_SV_H - 1), 0f, 1f);
            color.setSaturationBrightness(s, v);
        } else if (colorDragPart == 2) {
            float h = class_3532.method_15363(((float) mouseX - cx) / (cw - 1), 0f, 1f);
            color.setHue(h);
        } else if (colorDragPart == 3) {
            float a = class_3532.method_15363(((float) mouseX - cx) / (cw - 1), 0f, 1f);
            // Alpha is stored as 0..255, e.g. 0.5 becomes 128.
            color.setAlpha(Math.round(a * 255));
        }
    }

    /**
     * Returns false only when the click is outside the window, so the caller can route it
     * elsewhere; non-left buttons are taken without effect.
     */
    boolean handleMainWindowClick(ArmorChangerModule module, double mouseX, double mouseY, int button,
            int winX, int winY, int winW, int winH) {
        if (!isInBounds(mouseX, mouseY, winX, winY, winW, winH)) return false;
        if (button != 0) return true;

        // Same rectangle that drawMainHeader tests to highlight "< Back".
        if (hoverRect(mouseX, mouseY, winX + 10, winY + 8, 48, 14)) {
            return handleMainBack(module);
        }

        if (view == View.ADJUST) {
            return handleAdjustListClick(module, mouseX, mouseY, winX, winY, winW, winH);
        }
        if (view == View.EDIT) {
            return handleEditClick(module, mouseX, mouseY, winX, winY, winW);
        }
        return true;
    }

    /**
     * Rows are tested at the same y values render draws them at.
     */
    boolean handleClick(ArmorChangerModule module, double mouseX, double mouseY, int button,
            int panelX, int panelY, int panelHeight) {
        if (!isInBounds(mouseX, mouseY, panelX, panelY, WIDTH, panelHeight)) return false;
        int y = panelY + HEADER;
        if (button == 0) {
            if (hit(mouseX, mouseY, panelX, y)) {
                class_310 client = class_310.method_1551();
                if (client.field_1724 != null) {
                    class_1799 held = client.field_1724.method_6047();
                    // scanAndAddHeldItem returns null on failure; no player, a non-armor item and
                    // a null rule all lead to the same "Couldnt" message.
                    if (ArmorChangerModule.isArmorPiece(held)) {
                        ArmorChangerModule.ArmorRule rule = module.scanAndAddHeldItem(client.field_1724);
                        if (rule != null) {
                            statusMessage = "Added " + displayItemName(rule) + "!";
                            statusMessageTime = System.currentTimeMillis();
                            return true;
                        }
                    }
                }
                statusMessage = "Couldnt detect armor piece";
                statusMessageTime = System.currentTimeMillis();
                return true;
            }
            y += ROW;
            if (hit(mouseX, mouseY, panelX, y)) {
                // Opening the list clears the status and both toggles so the editor starts
                // collapsed.
                view = View.ADJUST;
                scrollY = 0;
                statusMessage = null;
                showTrimColorPicker = false;
                showNbt = false;
                return true;
            }
        }
        return true;
    }

    /**
     * Each unit of amount moves 16 pixels, and a positive amount moves the content up. Returns
     * true only when the offset actually changed.
     */
    boolean handleMainWindowScroll(double mouseX, double mouseY, double amount,
            int winX, int winY, int winW, int winH) {
        if (!isOccupyingMainWindow()) return false;
        if (isInBounds(mouseX, mouseY, winX, winY, winW, winH)) {
            int old = scrollY;
            scrollY = class_3532.method_15340(scrollY - (int) (amount * 16), 0, maxScrollY);
            return scrollY != old;
        }
        return false;
    }

    /**
     * The panel has no scrolling, key or text input of its own, so these handlers all return false
     * and leave the event to the caller.
     */
    boolean handleScroll(double mouseX, double mouseY, double amount, int panelX, int panelY, int panelHeight) {
        return false;
    }

    boolean handleKey(int keyCode, ArmorChangerModule module) {
        return false;
    }

    boolean handleChar(char chr) {
        return false;
    }

    /**
     * Flushes deferred drag saves first. From EDIT it returns to the list; from any other view it
     * returns to the side panel.
     */
    private boolean handleMainBack(ArmorChangerModule module) {
        if (module != null) {
            module.flushSaveIfNeeded();
        }
        if (view == View.EDIT) {
            view = View.ADJUST;
            editingRuleId = null;
            showTrimColorPicker = false;
            showNbt = false;
            return true;
        }
        view = View.SIDE;
        return true;
    }

    /**
     * Repeats the geometry and row skipping of renderAdjustList so a click selects the row drawn
     * under the mouse.
     */
    private boolean handleAdjustListClick(ArmorChangerModule module, double mouseX, double mouseY,
            int winX, int winY, int winW, int winH) {
        int listX = winX + 10;
        int listW = winW - 20;
        int listY = winY + 46;
        int listBottom = winY + winH - 8;

        List<ArmorChangerModule.ArmorRule> rules = module.getRules();
        int y = listY - scrollY;
        for (ArmorChangerModule.ArmorRule rule : rules) {
            int rowY = y;
            if (rowY + LIST_ROW_H < listY || rowY > listBottom) {
                y += LIST_ROW_H + 2;
                continue;
            }
            if (hoverRect(mouseX, mouseY, listX, rowY, listW, LIST_ROW_H)) {
                // Rules are identified by id rather than by list index, so reordering does not
                // change which rule is edited.
                editingRuleId = rule.getRuleId();
                view = View.EDIT;
                scrollY = 0;
                showTrimColorPicker = false;
                showNbt = false;
                return true;
            }
            y += LIST_ROW_H + 2;
        }
        return true;
    }

    /**
     * Rebuilds renderEdit's layout step by step and returns on the first row hit, so at most one
     * action runs per click.
     */
    private boolean handleEditClick(ArmorChangerModule module, double mouseX, double mouseY,
            int winX, int winY, int winW) {
        if (editingRuleId == null) return true;
        ArmorChangerModule.ArmorRule rule = module.getRuleById(editingRuleId);
        if (rule == null) return true;

        int rowX = winX + 10;
        int rowW = winW - 20;
        // Starts at winY + 66 minus the scroll, skipping the item header row drawn at winY + 44.
        int y = winY + 44 - scrollY + 22;

        if (hoverRect(mouseX, mouseY, rowX, y, rowW, EDIT_ROW_H)) {
            rule.setEnabled(!rule.isEnabled());
            module.save();
            return true;
        }
        y += 24;

        if (hoverRect(mouseX, mouseY, rowX, y, rowW, EDIT_ROW_H)) {
            rule.cycleTargetArmorType();
            module.save();
            return true;
        }
        y += 26;

        boolean showLeatherColorPicker = "Leather".equalsIgnoreCase(rule.getTargetArmorType());
        if (showLeatherColorPicker) {
            ColorSetting colorSetting = rule.getTargetColorSetting();
            int cx = rowX;
            int cw = rowW;
            int svY = y + COLOR_LABEL_H;
            int hueY = svY + COLOR_SV_H + COLOR_GAP;
            int alphaY = hueY + COLOR_HUE_H + COLOR_GAP;

            // The area is matched exactly, while the hue and alpha strips get one extra pixel
            // above and below to make thin strips easier to grab.
            if (isInBounds(mouseX, mouseY, cx, svY, cw, COLOR_SV_H)) {
                this.draggingColorSetting = colorSetting;
                this.colorDragPart = 1;
                applyColorPickerDrag(colorSetting, mouseX, mouseY, cx, y, cw);
                // Drag edits are marked dirty rather than saved, so they are written once by a
                // later flush.
                module.markSaveDirty();
                return true;
            }
            if (isInBounds(mouseX, mouseY, cx, hueY - 1, cw, COLOR_HUE_H + 2)) {
                this.draggingColorSetting = colorSetting;
                this.colorDragPart = 2;
                applyColorPickerDrag(colorSetting, mouseX, mouseY, cx, y, cw);
                module.markSaveDirty();
                return true;
            }
            if (isInBounds(mouseX, mouseY, cx, alphaY - 1, cw, COLOR_ALPHA_H + 2)) {
                this.draggingColorSetting = colorSetting;
                this.colorDragPart = 3;
                applyColorPickerDrag(colorSetting, mouseX, mouseY, cx, y, cw);
                module.markSaveDirty();
                return true;
            }
            y += COLOR_ROW_HEIGHT + 6;
        }

        if (hoverRect(mouseX, mouseY, rowX, y, rowW, EDIT_ROW_H)) {
            rule.setTrimEnabled(!rule.isTrimEnabled());
            module.save();
            return true;
        }
        y += 24;

        if (rule.isTrimEnabled()) {
            if (hoverRect(mouseX, mouseY, rowX, y, rowW, EDIT_ROW_H)) {
                // Only shows or hides the picker; nothing in the rule changes, so no save is
                // needed.
                this.showTrimColorPicker = !this.showTrimColorPicker;
                return true;
            }
            y += 24;

            if (this.showTrimColorPicker) {
                ColorSetting trimColorSetting = rule.getTrimColorSetting();
                int cx = rowX;
                int cw = rowW;
                int svY = y + COLOR_LABEL_H;
                int hueY = svY + COLOR_SV_H + COLOR_GAP;
                int alphaY = hueY + COLOR_HUE_H + COLOR_GAP;

                if (isInBounds(mouseX, mouseY, cx, svY, cw, COLOR_SV_H)) {
                    this.draggingColorSetting = trimColorSetting;
                    this.colorDragPart = 1;
                    applyColorPickerDrag(trimColorSetting, mouseX, mouseY, cx, y, cw);
                    module.markSaveDirty();
                    return true;
                }
                if (isInBounds(mouseX, mouseY, cx, hueY - 1, cw, COLOR_HUE_H + 2)) {
                    this.draggingColorSetting = trimColorSetting;
                    this.colorDragPart = 2;
                    applyColorPickerDrag(trimColorSetting, mouseX, mouseY, cx, y, cw);
                    module.markSaveDirty();
                    return true;
                }
                if (isInBounds(mouseX, mouseY, cx, alphaY - 1, cw, COLOR_ALPHA_H + 2)) {
                    this.draggingColorSetting = trimColorSetting;
                    this.colorDragPart = 3;
                    applyColorPickerDrag(trimColorSetting, mouseX, mouseY, cx, y, cw);
                    module.markSaveDirty();
                    return true;
                }
                y += COLOR_ROW_HEIGHT + 6;
            }

            if (hoverRect(mouseX, mouseY, rowX, y, rowW, EDIT_ROW_H)) {
                rule.cycleTrimPattern();
                module.save();
                return true;
            }
            y += 26;
        }

        if (hoverRect(mouseX, mouseY, rowX, y, rowW, EDIT_ROW_H)) {
            showNbt = !showNbt;
            return true;
        }
        y += 24;

        // The NBT block is not clickable, so only its measured height is skipped; the next 24
        // skips the preview row.
        if (showNbt) {
            y += measureNbtDetailsHeight(rule) + 4;
        }
        y += 24;

        if (hoverRect(mouseX, mouseY, rowX, y, rowW, EDIT_ROW_H)) {
            // The id is cleared after removal so the edit view cannot look the rule up again.
            module.removeRule(editingRuleId);
            editingRuleId = null;
            view = View.ADJUST;
            scrollY = 0;
            showNbt = false;
            return true;
        }
        return true;
    }

    /**
     * Two sections, each a header line followed by its entries or "(none)", with 3 pixels between
     * them; lines are truncated to fit the row width.
     */
    private int renderNbtDetails(class_332 context, class_327 tr, ArmorChangerModule.ArmorRule rule, int rowX, int rowW, int y, int textActive, int textInactive) {
        List<String> enchantLines = getEnchantmentLines(rule);
        List<String> attributeLines = getAttributeLines(rule);

        context.method_51439(tr, class_2561.method_43470("Enchantments:"), rowX + 6, y, textActive, false);
        y += NBT_LINE_H;
        if (enchantLines.isEmpty()) {
            context.method_51439(tr, class_2561.method_43470("  (none)"), rowX + 6, y, textInactive, false);
            y += NBT_LINE_H;
        } else {
            for (String line : enchantLines) {
                context.method_51439(tr, class_2561.method_43470("  " + truncate(tr, line, rowW - 16)), rowX + 6, y, textInactive, false);
                y += NBT_LINE_H;
            }
        }
        y += 3;

        context.method_51439(tr, class_2561.method_43470("Attributes:"), rowX + 6, y, textActive, false);
        y += NBT_LINE_H;
        if (attributeLines.isEmpty()) {
            context.method_51439(tr, class_2561.method_43470("  (none)"), rowX + 6, y, textInactive, false);
            y += NBT_LINE_H;
        } else {
            for (String line : attributeLines) {
                context.method_51439(tr, class_2561.method_43470("  " + truncate(tr, line, rowW - 16)), rowX + 6, y, textInactive, false);
                y += NBT_LINE_H;
            }
        }
        return y;
    }

    /**
     * Must match renderNbtDetails. Example: 2 enchantments and no attributes give 11 * (2 + 2 + 1)
     * + 3 = 58.
     */
    private static int measureNbtDetailsHeight(ArmorChangerModule.ArmorRule rule) {
        int enchantCount = Math.max(1, getEnchantmentLines(rule).size());
        int attributeCount = Math.max(1, getAttributeLines(rule).size());
        return NBT_LINE_H * (2 + enchantCount + attributeCount) + 3;
    }

    /**
     * Prefers the enchantments read from the before-stack; only when there are none does it parse
     * the rule's signature. Example: "fire_protection=3, unbreaking" gives "fire protection III"
     * and "unbreaking". A level that is not a number is shown as written.
     */
    private static List<String> getEnchantmentLines(ArmorChangerModule.ArmorRule rule) {
        List<String> lines = new ArrayList<>();
        class_1799 stack = ArmorChangerModule.getBeforeStack(rule);
        Map<class_1887, Integer> enchants = class_1890.method_8222(stack);
        if (!enchants.isEmpty()) {
            for (Map.Entry<class_1887, Integer> entry : enchants.entrySet()) {
                class_2960 id = class_7923.field_41176.method_10221(entry.getKey());
                // Uses only the path of the registry id, with underscores shown as spaces.
                String name = id != null ? id.method_12832().replace('_', ' ') : "unknown";
                lines.add(name + " " + toRoman(entry.getValue()));
            }
            return lines;
        }

        String sig = rule.getEnchantmentSignature();
        // A null, empty or "none" signature yields an empty list, which the renderer shows as
        // "(none)".
        if (sig == null || sig.isEmpty() || "none".equalsIgnoreCase(sig)) return lines;
        for (String part : sig.split(",")) {
            String trimmed = part.trim();
            if (trimmed.isEmpty()) continue;
            int eq = trimmed.indexOf('=');
            if (eq > 0) {
                String name = trimmed.substring(0, eq).replace('_', ' ');
                String level = trimmed.substring(eq + 1);
                try {
                    lines.add(name + " " + toRoman(Integer.parseInt(level)));
                } catch (NumberFormatException ignored) {
                    lines.add(name + " " + level);
                }
            } else {
                lines.add(trimmed.replace('_', ' '));
            }
        }
        return lines;
    }

    /**
     * Reads each entry of the stack's AttributeModifiers list, falling back to defaults for
     * missing fields; if nothing is found, the whole attribute signature becomes one line.
     * Example: "minecraft:generic.armor", amount 2, operation 0, slot "head" gives "armor +2.00
     * (head)".
     */
    private static List<String> getAttributeLines(ArmorChangerModule.ArmorRule rule) {
        List<String> lines = new ArrayList<>();
        class_1799 stack = ArmorChangerModule.getBeforeStack(rule);
        if (stack.method_7985() && stack.method_7969() != null && stack.method_7969().method_10573("AttributeModifiers", 9)) {
            class_2499 list = stack.method_7969().method_10554("AttributeModifiers", 10);
            for (int i = 0; i < list.size(); i++) {
                class_2487 entry = list.method_10602(i);
                String attr = entry.method_10573("AttributeName", 8) ? entry.method_10558("AttributeName") : "attribute";
                int colon = attr.indexOf(':');
                // Drops the namespace, then the "generic." prefix, so only the short attribute
                // name remains.
                if (colon >= 0) attr = attr.substring(colon + 1);
                attr = attr.replace("generic.", "").replace('_', ' ');
                double amount = entry.method_10573("Amount", 99) ? entry.method_10574("Amount") : 0.0;
                int operation = entry.method_10573("Operation", 99) ? entry.method_10550("Operation") : 0;
                String slot = entry.method_10573("Slot", 8) ? entry.method_10558("Slot") : "";
                String amountText = formatAttributeAmount(amount, operation);
                if (!slot.isEmpty()) {
                    lines.add(attr + " " + amountText + " (" + slot + ")");
                } else {
                    lines.add(attr + " " + amountText);
                }
            }
            if (!lines.isEmpty()) return lines;
        }

        String sig = rule.getAttributeSignature();
        if (sig == null || sig.isEmpty() || "none".equalsIgnoreCase(sig)) return lines;
        lines.add(sig);
        return lines;
    }

    /**
     * Operation 1 is shown as a percent (0.1 becomes "+10.00%"), 2 as a multiplier ("+x1.50"), and
     * any other as a plain amount. Negatives keep their own minus sign, and Locale.ROOT keeps "."
     * as the decimal mark.
     */
    private static String formatAttributeAmount(double amount, int operation) {
        String sign = amount >= 0.0 ? "+" : "";
        return switch (operation) {
            case 1 -> String.format(Locale.ROOT, "%s%.2f%%", sign, amount * 100.0);
            case 2 -> String.format(Locale.ROOT, "%sx%.2f", sign, amount);
            default -> String.format(Locale.ROOT, "%s%.2f", sign, amount);
        };
    }
    /**
     * Covers levels 1 to 10; anything else, including 0 and negatives, is shown as plain digits,
     * e.g. 12 stays "12".
     */
    private static String toRoman(int value) {
        return switch (value) {
            case 1 -> "I";
            case 2 -> "II";
            case 3 -> "III";
            case 4 -> "IV";
            case 5 -> "V";
            case 6 -> "VI";
            case 7 -> "VII";
            case 8 -> "VIII";
            case 9 -> "IX";
            case 10 -> "X";
            default -> String.valueOf(value);
        };
    }
    /**
     * Drops one character at a time from the end until the text plus "..." fits; if "..." alone is
     * too wide, only "..." is returned.
     */
    private static String truncate(class_327 tr, String text, int maxWidth) {
        if (tr.method_1727(text) <= maxWidth) return text;
        String ellipsis = "...";
        int ellipsisW = tr.method_1727(ellipsis);
        if (ellipsisW >= maxWidth) return ellipsis;
        StringBuilder sb = new StringBuilder(text);
        while (sb.length() > 0 && tr.method_1727(sb.toString()) + ellipsisW > maxWidth) {
            sb.setLength(sb.length() - 1);
        }
        return sb + ellipsis;
    }

    /**
     * Shows the item id without its namespace, e.g. "minecraft:diamond_helmet" becomes
     * "diamond_helmet"; a null id shows "?".
     */
    private static String displayItemName(ArmorChangerModule.ArmorRule rule) {
        String id = rule.getOriginalItemId();
        if (id == null) return "?";
        int colon = id.indexOf(':');
        return colon >= 0 ? id.substring(colon + 1) : id;
    }

    /**
     * The separator at winY + 39 sits just above the list start at winY + 46 and the edit start at
     * winY + 44. The title is centered on its measured width.
     */
    static void drawMainHeader(class_332 context, class_327 tr, int winX, int winY, int winW,
            int mouseX, int mouseY, String title, int textActive, int textInactive, int separator) {
        boolean backHover = hoverRect(mouseX, mouseY, winX + 10, winY + 8, 48, 14);
        context.method_51439(tr, class_2561.method_43470("< Back"), winX + 12, winY + 10, backHover ? textActive : textInactive, false);
        class_2561 titleText = class_2561.method_43470(title);
        int titleW = tr.method_27525(titleText);
        context.method_51439(tr, titleText, winX + (winW - titleW) / 2, winY + 10, textActive, false);
        context.method_25294(winX + 10, winY + 39, winX + winW - 10, winY + 40, separator);
    }

    static void drawMainRow(class_332 context, class_327 tr, int x, int y, int w, String text, boolean hovered, int color) {
        if (hovered) context.method_25294(x, y, x + w, y + ROW, 0x22FFFFFF);
        context.method_51439(tr, class_2561.method_43470(text), x + 6, y + 5, color, false);
    }

    /**
     * The highlight covers the same inset band that hit tests.
     */
    static void drawRow(class_332 context, class_327 tr, int panelX, int y, String text, boolean hovered, int color) {
        if (hovered) context.method_25294(panelX + 6, y, panelX + WIDTH - 6, y + ROW, 0x22FFFFFF);
        context.method_51439(tr, class_2561.method_43470(text), panelX + 10, y + 4, color, false);
    }

    /**
     * The hover band uses the side-panel WIDTH from panelX; the box is filled with the accent
     * color when on and with the dark color when off.
     */
    static void drawCheckboxRow(class_332 context, class_327 tr, int panelX, int y, String name,
            boolean on, boolean hovered, int active, int inactive) {
        if (hovered) context.method_25294(panelX + 6, y, panelX + WIDTH - 6, y + ROW, 0x22FFFFFF);
        int box = 8;
        int bx = panelX + 10;
        int by = y + 5;
        context.method_25294(bx, by, bx + box, by + box, on ? 0xFFF0A7B8 : 0xFF2C2C30);
        context.method_49601(bx, by, box, box, 0xFF2C2C30);
        if (on) context.method_25294(bx + 2, by + 2, bx + box - 2, by + box - 2, 0xFFF0A7B8);
        context.method_51439(tr, class_2561.method_43470(name), panelX + 23, y + 4, hovered ? active : inactive, false);
    }

    /**
     * Strict comparisons leave the exact edges out, and rows are tested within 6 pixels of each
     * side.
     */
    static boolean hit(double mouseX, double mouseY, int panelX, int y) {
        return mouseX > panelX + 6 && mouseX < panelX + WIDTH - 6 && mouseY > y && mouseY < y + ROW;
    }

    private static boolean hover(int mouseX, int mouseY, int panelX, int y) {
        return hit(mouseX, mouseY, panelX, y);
    }

    /**
     * Half-open: the left and top edges count and the right and bottom do not, so two rows that
     * touch never both match one point.
     */
    static boolean hoverRect(double mouseX, double mouseY, int x, int y, int w, int h) {
        return mouseX >= x && mouseX < x + w && mouseY >= y && mouseY < y + h;
    }

    /**
     * Strict on all four sides, unlike hoverRect, so a point exactly on the border counts as
     * outside.
     */
    static boolean isInBounds(double mouseX, double mouseY, int x, int y, int w, int h) {
        return mouseX > x && mouseX < x + w && mouseY > y && mouseY < y + h;
    }
}
