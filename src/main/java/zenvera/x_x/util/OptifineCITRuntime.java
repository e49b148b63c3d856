package zenvera.x_x.util;

import net.minecraft.class_3300;

/** PLACEHOLDER */
public final class OptifineCITRuntime {
    public static void enrichArmorLayersFromResourceManager(class_3300 manager) {
    }
}
