package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;

/** PLACEHOLDER */
public final class SkinChangerModule extends zenvera.x_x.module.Module {
    private static SkinChangerModule instance;

    public SkinChangerModule() {
        super("SkinChanger", Category.PLAYER, -1481058891);
        instance = this;
        collectSettings();
    }

    public static SkinChangerModule get() {
        return instance;
    }

    public void invalidateAppliedSkinPackState() {
    }

    public void applySkinOverride() {
    }
}
