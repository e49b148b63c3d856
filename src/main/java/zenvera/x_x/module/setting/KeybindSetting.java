package zenvera.x_x.module.setting;

import zenvera.x_x.module.Module;

/**
 * Shows and edits its module's key in the GUI. The key itself lives on the module.
 */
public class KeybindSetting extends Setting {
    private final Module module;

    public KeybindSetting(Module module) {
        super("Keybind", null);
        this.module = module;
    }

    public Module getModule() {
        return module;
    }
}
