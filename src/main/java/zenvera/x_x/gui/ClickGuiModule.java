package zenvera.x_x.gui;

import zenvera.x_x.module.Category;

/**
 * Opens the click GUI while enabled. Bound to Right Shift by default; it is never saved as
 * enabled.
 */
public final class ClickGuiModule extends zenvera.x_x.module.Module {

    private static ClickGuiModule instance;

    public ClickGuiModule() {
        super("ClickGui", Category.MISC, 344);
        instance = this;
        collectSettings();
    }

    public static ClickGuiModule get() {
        return instance;
    }

    @Override
    protected void onEnable() {
        mc.method_1507(new ClickGuiScreen());
    }

    @Override
    protected void onDisable() {
        if (mc.field_1755 instanceof ClickGuiScreen) {
            mc.method_1507(null);
        }
    }
}
