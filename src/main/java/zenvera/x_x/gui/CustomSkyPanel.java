package zenvera.x_x.gui;

import zenvera.x_x.module.impl.CustomSkyModule;

import net.minecraft.class_327;
import net.minecraft.class_332;

/** PLACEHOLDER */
public final class CustomSkyPanel {
    void onOpen() {
    }

    void onClose(CustomSkyModule module) {
    }

    boolean isOccupyingMainWindow() {
        return false;
    }

    boolean isEditingSearch() {
        return false;
    }

    int computeHeight(CustomSkyModule module) {
        return 38;
    }

    void render(class_332 context, class_327 tr, CustomSkyModule module, int panelX, int panelY, int panelHeight,
            int mouseX, int mouseY, int textActive, int textInactive, int separator, int accent) {
    }

    void renderMainWindow(class_332 context, class_327 tr, CustomSkyModule module, int winX, int winY, int winW, int winH,
            int mouseX, int mouseY, int textActive, int textInactive, int separator, int accent) {
    }

    boolean handleClick(CustomSkyModule module, double mouseX, double mouseY, int button, int panelX, int panelY, int panelHeight) {
        return false;
    }

    boolean handleMainWindowClick(CustomSkyModule module, double mouseX, double mouseY, int button, int winX, int winY, int winW, int winH) {
        return false;
    }

    boolean handleMainWindowScroll(double mouseX, double mouseY, double amount, int winX, int winY, int winW, int winH) {
        return false;
    }

    boolean handleKey(int keyCode, CustomSkyModule module) {
        return false;
    }

    boolean handleChar(char chr) {
        return false;
    }
}
