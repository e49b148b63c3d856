/*
 * Holds one mutable on/off value for a module setting, read and written without checks.
 */
package zenvera.x_x.module.setting;

import java.util.function.Supplier;

public class BooleanSetting extends Setting {
    private boolean value;

    public BooleanSetting(String name, boolean value) {
        // A null visibility makes Setting.isVisible return true, so the setting is always shown.
        this(name, value, null);
    }

    public BooleanSetting(String name, boolean value, Supplier<Boolean> visibility) {
        super(name, visibility);
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }
}
