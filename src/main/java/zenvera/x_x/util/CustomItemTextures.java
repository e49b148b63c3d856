package zenvera.x_x.util;

import java.nio.file.Path;
import java.util.Map;

import zenvera.x_x.config.ConfigManager;

/** PLACEHOLDER */
public final class CustomItemTextures {
    public static void ensureFolderExists() {
    }

    public static Path getConfigDir() {
        return ConfigManager.getConfigDir();
    }

    public static Path getVariantsDir() {
        return getConfigDir().resolve("item_variants");
    }

    public static void applyOverrides(Map<String, String> overrides, Map<String, String> modelSources, Map<String, Boolean> modelModes) {
    }

    public static void reloadClientResources() {
    }
}
