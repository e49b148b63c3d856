/*
 * Adds held items to ItemSwitchModule's overrides and edits each item's enabled flag, texture,
 * model mode and model source in a scrollable main-window list. The list is the sorted override
 * keys. One running row index walks all items, so in both render and click the item is index /
 * ROWS_PER_ITEM and the row kind is index % ROWS_PER_ITEM. Each change made from a click goes
 * through the module's setters and is followed by saveAndSync. Items are keyed by full registry
 * id, as heldItemId returns it.
 */
package zenvera.x_x.gui;

import static zenvera.x_x.gui.ArmorChangerPanel.drawCheckboxRow;
import static zenvera.x_x.gui.ArmorChangerPanel.drawMainHeader;
import static zenvera.x_x.gui.ArmorChangerPanel.drawMainRow;
import static zenvera.x_x.gui.ArmorChangerPanel.drawRow;
import static zenvera.x_x.gui.ArmorChangerPanel.hit;
import static zenvera.x_x.gui.ArmorChangerPanel.hoverRect;
import static zenvera.x_x.gui.ArmorChangerPanel.isInBounds;

import zenvera.x_x.module.impl.ItemSwitchModule;
import zenvera.x_x.util.CustomItemTextures;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_7923;

/**
 * Side rows add the held item and open the item list in the main window. There each item takes
 * ROWS_PER_ITEM rows of ROW pixels: its id, then Enabled, Texture, Model Mode, Model Source and
 * Remove. Render and click both find a row by its index, so their layouts cannot drift apart.
 */
public final class ItemSwitchPanel {
    public static final int WIDTH = 200;
    private static final int ROW = 20;
    private static final int HEADER = 30;
    private static final int PAD = 8;
    private static final int ROWS_PER_ITEM = 6;

    private boolean listOpen;
    private int scrollY;
    private int maxScrollY;

    void onOpen() {
        listOpen = false;
        scrollY = 0;
    }

    void onClose(ItemSwitchModule module) {
        listOpen = false;
    }

    boolean isOccupyingMainWindow() {
        return listOpen;
    }

    boolean isEditingSearch() {
        return false;
    }

    int computeHeight(ItemSwitchModule module) {
        // With the list open, 38 pixels; otherwise the two rows make 30 + 40 + 8 = 78.
        return listOpen ? HEADER + PAD : HEADER + ROW * 2 + PAD;
    }

    void render(class_332 context, class_327 tr, ItemSwitchModule module, int panelX, int panelY, int panelHeight,
            int mouseX, int mouseY, int textActive, int textInactive, int separator, int accent) {
        int y = panelY + HEADER;
        drawRow(context, tr, panelX, y, "[Add Held Item]", hit(mouseX, mouseY, panelX, y), accent);
        y += ROW;
        drawRow(context, tr, panelX, y, "[Edit Items]", hit(mouseX, mouseY, panelX, y), textActive);
    }

    void renderMainWindow(class_332 context, class_327 tr, ItemSwitchModule module, int winX, int winY, int winW, int winH,
            int mouseX, int mouseY, int textActive, int textInactive, int separator) {
        drawMainHeader(context, tr, winX, winY, winW, mouseX, mouseY, "Edit Items", textActive, textInactive, separator);
        int listX = winX + 10;
        int listW = winW - 20;
        int listY = winY + 46;
        int listBottom = winY + winH - 8;
        List<String> items = items(module);
        if (items.isEmpty()) {
            context.method_51439(tr, class_2561.method_43470("No items added yet."), listX + 4, listY + 8, textInactive, false);
            scrollY = 0;
            maxScrollY = 0;
            return;
        }
        // Each item takes 6 * 20 = 120 pixels: 3 items in a window 200 tall give 360 - 146 = 214.
        maxScrollY = Math.max(0, items.size() * ROWS_PER_ITEM * ROW - (listBottom - listY));
        scrollY = class_3532.method_15340(scrollY, 0, maxScrollY);

        context.method_44379(listX, listY, listX + listW, listBottom);
        // i counts rows across all items: i = 13 is item 13 / 6 = 2 with row kind 13 % 6 = 1, the
        // Enabled row of the third item.
        for (int i = 0; i < items.size() * ROWS_PER_ITEM; i++) {
            int y = listY - scrollY + i * ROW;
            // Rows wholly outside the list area are skipped; the clip trims partly visible rows.
            if (y + ROW < listY || y > listBottom) continue;
            String item = items.get(i / ROWS_PER_ITEM);
            // Rows scrolled under the header do not light up.
            boolean hovered = mouseY >= listY && hoverRect(mouseX, mouseY, listX, y, listW, ROW);
            int color = hovered ? textActive : textInactive;
            switch (i % ROWS_PER_ITEM) {
                // The id row is a label only and is never highlighted.
                case 0 -> context.method_51439(tr, class_2561.method_43470(item), listX + 2, y + 6, textActive, false);
                case 1 -> drawCheckboxRow(context, tr, listX, y, "Enabled", module.isItemEnabled(item), hovered, textActive, textInactive);
                case 2 -> drawMainRow(context, tr, listX, y, listW, "Texture: " + module.getItemTexture(item), hovered, color);
                case 3 -> drawCheckboxRow(context, tr, listX, y, "Model Mode", module.isItemUsingModelMode(item), hovered, textActive, textInactive);
                case 4 -> drawMainRow(context, tr, listX, y, listW, "Model Source: " + module.getItemModelSource(item), hovered, color);
                // Row kind 5 is Remove, drawn in red.
                default -> drawMainRow(context, tr, listX, y, listW, "Remove Item", hovered, 0xFFFF6B6B);
            }
        }
        context.method_44380();
    }

    boolean handleClick(ItemSwitchModule module, double mouseX, double mouseY, int button, int panelX, int panelY, int panelHeight) {
        int y = panelY + HEADER;
        if (button != 0) return false;
        if (hit(mouseX, mouseY, panelX, y)) {
            String held = heldItemId();
            // An item already in the list keeps its texture.
            if (!held.isEmpty() && !module.getItemTextureOverrides().containsKey(held)) {
                // The list is read from the texture override keys, so the item appears once it has
                // a texture entry, starting on the default texture.
                module.setItemTexture(held, ItemSwitchModule.DEFAULT_TEXTURE_ID);
                module.saveAndSync();
            }
            return true;
        }
        // Opens the list, with scrolling restarted at the top.
        if (hit(mouseX, mouseY, panelX, y + ROW)) {
            listOpen = true;
            scrollY = 0;
            return true;
        }
        // A miss returns false, so ClickGuiScreen starts a panel drag.
        return false;
    }

    boolean handleMainWindowClick(ItemSwitchModule module, double mouseX, double mouseY, int button, int winX, int winY, int winW, int winH) {
        if (!isInBounds(mouseX, mouseY, winX, winY, winW, winH)) return false;
        // Inside the window, other buttons are consumed without effect.
        if (button != 0) return true;
        if (hoverRect(mouseX, mouseY, winX + 10, winY + 8, 48, 14)) {
            listOpen = false;
            return true;
        }
        int listY = winY + 46;
        // Clicks outside the list area, such as on the header, do nothing but are consumed.
        if (!hoverRect(mouseX, mouseY, winX + 10, listY, winW - 20, winH - 54)) return true;
        // With scrollY 0, a click 130 pixels below listY gives i = 6, the id row of the second
        // item.
        int i = (int) (mouseY - listY + scrollY) / ROW;
        List<String> items = items(module);
        // Space below the last item's Remove row selects nothing.
        if (i >= items.size() * ROWS_PER_ITEM) return true;
        String item = items.get(i / ROWS_PER_ITEM);
        switch (i % ROWS_PER_ITEM) {
            case 0 -> {
                // The id row has no action, and returning here skips saveAndSync.
                return true;
            }
            case 1 -> module.setItemEnabled(item, !module.isItemEnabled(item));
            case 2 -> {
                List<String> textures = textureIds();
                // An id no longer in the folder gives index -1, so the cycle restarts at default.
                module.setItemTexture(item, textures.get((textures.indexOf(module.getItemTexture(item)) + 1) % textures.size()));
            }
            case 3 -> module.setItemUsingModelMode(item, !module.isItemUsingModelMode(item));
            // With empty hands the id is empty, which resets the item to its own model.
            case 4 -> module.setItemModelSource(item, heldItemId());
            // Remove deletes the item, and saveAndSync below still runs.
            default -> module.removeItem(item);
        }
        // Every action row reaches this call, so each edit is saved and synced at once.
        module.saveAndSync();
        return true;
    }

    boolean handleScroll(double mouseX, double mouseY, double amount, int panelX, int panelY, int panelHeight) {
        // The side rows do not scroll.
        return false;
    }

    boolean handleMainWindowScroll(double mouseX, double mouseY, double amount, int winX, int winY, int winW, int winH) {
        if (!listOpen || !isInBounds(mouseX, mouseY, winX, winY, winW, winH)) return false;
        int old = scrollY;
        // Moves 16 pixels per notch, and positive amounts scroll up; returns false once clamping
        // stops further movement.
        scrollY = class_3532.method_15340(scrollY - (int) (amount * 16), 0, maxScrollY);
        return scrollY != old;
    }

    boolean handleKey(int keyCode, ItemSwitchModule module) {
        return false;
    }

    boolean handleChar(char chr) {
        return false;
    }

    private static List<String> items(ItemSwitchModule module) {
        // Sorted so that render and click map an index to the same item.
        return module.getItemTextureOverrides().keySet().stream().sorted().toList();
    }

    /**
     * "default" first, then every "id.png" in the variants folder by name. "_aligned" files are
     * model-mode companions of another id, not ids of their own.
     */
    private static List<String> textureIds() {
        List<String> ids = new ArrayList<>();
        ids.add(ItemSwitchModule.DEFAULT_TEXTURE_ID);
        // If the folder cannot be listed, the IOException is dropped and only the default id is
        // offered.
        try (Stream<Path> files = Files.list(CustomItemTextures.getVariantsDir())) {
            files.map(p -> p.getFileName().toString())
                    .filter(n -> n.endsWith(".png") && !n.endsWith("_aligned.png"))
                    .sorted()
                    .forEach(n -> ids.add(n.substring(0, n.length() - 4)));
        } catch (IOException ignored) {
        }
        return ids;
    }

    /**
     * The full registry id of the main-hand item, such as "minecraft:diamond_sword", or "" with
     * no player or an empty hand.
     */
    private static String heldItemId() {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return "";
        class_1799 held = client.field_1724.method_6047();
        // Unlike DropSettingsPanel, which keys by path only, this keeps the namespace.
        return held.method_7960() ? "" : class_7923.field_41178.method_10221(held.method_7909()).toString();
    }
}
