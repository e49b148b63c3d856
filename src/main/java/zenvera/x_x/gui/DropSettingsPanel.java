package zenvera.x_x.gui;

import zenvera.x_x.module.impl.DropSettingsModule;

import net.minecraft.class_327;
import net.minecraft.class_332;

/** PLACEHOLDER */
public final class DropSettingsPanel {
    void onOpen() {
    }

    void onClose(DropSettingsModule module) {
    }

    boolean isOccupyingMainWindow() {
        return false;
    }

    boolean isEditingSearch() {
        return false;
    }

    int computeHeight(DropSettingsModule module) {
        return 38;
    }

    void render(class_332 context, class_327 tr, DropSettingsModule module, int panelX, int panelY, int panelHeight,
            int mouseX, int mouseY, int textActive, int textInactive, int separator, int accent) {
    }

    void renderMainWindow(class_332 context, class_327 tr, DropSettingsModule module, int winX, int winY, int winW, int winH,
            int mouseX, int mouseY, int textActive, int textInactive, int separator) {
    }

    boolean handleClick(DropSettingsModule module, double mouseX, double mouseY, int button, int panelX, int panelY, int panelHeight) {
        return false;
    }

    boolean handleMainWindowClick(DropSettingsModule module, double mouseX, double mouseY, int button, int winX, int winY, int winW, int winH) {
        return false;
    }

    boolean handleScroll(double mouseX, double mouseY, double amount, int panelX, int panelY, int panelHeight) {
        return false;
    }

    boolean handleMainWindowScroll(double mouseX, double mouseY, double amount, int winX, int winY, int winW, int winH) {
        return false;
    }

    boolean handleKey(int keyCode, DropSettingsModule module) {
        return false;
    }

    boolean handleChar(char chr) {
        return false;
    }

    void clearSliderDrag() {
    }
}
