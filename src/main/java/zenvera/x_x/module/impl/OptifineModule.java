/*
 * Mirrors the module's enabled state into a volatile static flag that other code can read through
 * isRuntimeEnabled without holding the instance, and each toggle queues a client resource reload.
 * The constructor makes sure the compat resource folder exists before any reload.
 */
package zenvera.x_x.module.impl;

import zenvera.x_x.module.Category;
import zenvera.x_x.util.KeyHelper;
import zenvera.x_x.util.OptifineCompatResources;

import net.minecraft.class_310;

public final class OptifineModule extends zenvera.x_x.module.Module {
    private static volatile boolean runtimeEnabled;
    private static OptifineModule instance;

    public OptifineModule() {
        super("Optifine", Category.MISC, KeyHelper.UNBOUND);
        instance = this;
        OptifineCompatResources.ensureFolderExists();
        collectSettings();
    }

    public static OptifineModule get() {
        return instance;
    }

    /**
     * True when the flag is set or the instance is enabled; false before any instance exists.
     */
    public static boolean isRuntimeEnabled() {
        if (runtimeEnabled) return true;
        OptifineModule module = instance;
        return module != null && module.isEnabled();
    }

    @Override
    protected void onEnable() {
        runtimeEnabled = true;
        reloadResources();
    }

    @Override
    protected void onDisable() {
        runtimeEnabled = false;
        reloadResources();
    }

    // Schedules a client resource reload on the client thread.
    private static void reloadResources() {
        class_310 client = class_310.method_1551();
        // With no client instance, the reload is skipped and only the flag changes.
        if (client == null) return;
        client.execute(() -> {
            try {
                client.method_1521();
            } catch (Exception ignored) {
            }
        });
    }
}
