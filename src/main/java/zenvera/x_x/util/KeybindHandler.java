/*
 * Each tick, runs onTick on every enabled module, then polls the key of every bound module and
 * toggles the module on a fresh press. Key polling is skipped while any screen other than
 * ClickGuiScreen is open, but module ticking is not.
 */
package zenvera.x_x.util;

import zenvera.x_x.gui.ClickGuiScreen;
import zenvera.x_x.module.ModuleManager;

import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public final class KeybindHandler {
    private final class_310 mc = class_310.method_1551();

    public void onTick() {
        ModuleManager manager = ModuleManager.INSTANCE;
        for (zenvera.x_x.module.Module module : manager.getModules()) {
            if (module.isEnabled()) {
                module.onTick();
            }
        }

        // Keybinds only fire in-game or while the click GUI is open
        boolean guiOpen = mc.field_1755 instanceof ClickGuiScreen;
        if (mc.field_1755 != null && !guiOpen) {
            return;
        }

        for (zenvera.x_x.module.Module module : manager.getModules()) {
            if (module.getKey() == KeyHelper.UNBOUND) {
                continue;
            }
            handleKey(module);
        }
    }

    private void handleKey(zenvera.x_x.module.Module module) {
        if (module.getKey() == KeyHelper.UNBOUND) {
            return;
        }

        long handle = mc.method_22683().method_4490();
        // Mouse bindings are read through GLFW, where 1 means pressed, and keyboard bindings
        // through class_3675.method_15987.
        boolean pressed = KeyHelper.isMouse(module.getKey())
                ? GLFW.glfwGetMouseButton(handle, KeyHelper.mouseButton(module.getKey())) == 1
                : class_3675.method_15987(handle, module.getKey());

        // keyReady latches on each edge: a key held for five ticks toggles the module once, and it
        // re-arms only after a tick with the key released.
        if (module.isKeyReady() && pressed) {
            module.toggle();
            module.setKeyReady(false);
        } else if (!module.isKeyReady() && !pressed) {
            module.setKeyReady(true);
        }
    }
}
