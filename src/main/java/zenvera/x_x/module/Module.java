package zenvera.x_x.module;

import zenvera.x_x.module.setting.Setting;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_310;

/**
 * Base of every module. The constructor registers the module with ModuleManager, so list order
 * is construction order. Subclasses call collectSettings() once their setting fields exist.
 */
public abstract class Module {
    protected final class_310 mc = class_310.method_1551();

    private final String name;
    private final Category category;
    private final List<Setting> settings = new ArrayList<>();
    private int key;
    private boolean enabled;
    /**
     * False while the bound key is still held after a toggle, so KeybindHandler toggles once per
     * press.
     */
    private boolean keyReady = true;

    protected Module(String name, Category category, int key) {
        this.name = name;
        this.category = category;
        this.key = key;
        ModuleManager.INSTANCE.register(this);
    }

    /**
     * Gathers the Setting fields declared by the module's class, in declaration order.
     */
    protected void collectSettings() {
        settings.clear();
        for (Field field : getClass().getDeclaredFields()) {
            if (!Setting.class.isAssignableFrom(field.getType())) continue;
            try {
                field.setAccessible(true);
                Setting setting = (Setting) field.get(this);
                if (setting != null) settings.add(setting);
            } catch (IllegalAccessException ignored) {
            }
        }
    }

    public String getName() {
        return name;
    }

    public Category getCategory() {
        return category;
    }

    public List<Setting> getSettings() {
        return Collections.unmodifiableList(settings);
    }

    public int getKey() {
        return key;
    }

    /**
     * A new binding waits for the key to be released, so the press that bound it does not toggle
     * the module.
     */
    public void setKey(int key) {
        this.key = key;
        this.keyReady = false;
    }

    public void setKeySilently(int key) {
        this.key = key;
    }

    public boolean isKeyReady() {
        return keyReady;
    }

    public void setKeyReady(boolean keyReady) {
        this.keyReady = keyReady;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void enable() {
        if (enabled) return;
        enabled = true;
        onEnable();
    }

    public void disable() {
        if (!enabled) return;
        enabled = false;
        onDisable();
    }

    public void toggle() {
        if (enabled) disable();
        else enable();
    }

    /**
     * Sets the state without running onEnable or onDisable, as the config does while loading.
     */
    public void setEnabledSilently(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Runs for a module loaded as enabled once the client has started, so its effect is applied.
     */
    public void applyStartupHook() {
        onEnable();
    }

    protected void onEnable() {
    }

    protected void onDisable() {
    }

    /**
     * Called every client tick while the module is enabled.
     */
    public void onTick() {
    }
}
