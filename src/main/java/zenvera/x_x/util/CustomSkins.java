package zenvera.x_x.util;

import zenvera.x_x.config.ConfigManager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;
import java.util.stream.Stream;

/**
 * The skins folder in the config dir: one PNG per skin, and a skin's id is its file name, for
 * example "alex.png".
 */
public final class CustomSkins {
    private CustomSkins() {
    }

    public static Path getSkinsDir() {
        return ConfigManager.getConfigDir().resolve("skins");
    }

    public static void ensureFolderExists() {
        try {
            Files.createDirectories(getSkinsDir());
        } catch (IOException ignored) {
        }
    }

    /**
     * Sorted by file name. Only files ending in ".png", in any letter case, count.
     */
    public static List<String> getSkinIds() {
        try (Stream<Path> files = Files.list(getSkinsDir())) {
            return files.filter(Files::isRegularFile)
                    .map(path -> path.getFileName().toString())
                    .filter(name -> name.toLowerCase(Locale.ROOT).endsWith(".png"))
                    .sorted()
                    .toList();
        } catch (IOException ignored) {
            return List.of();
        }
    }
}
