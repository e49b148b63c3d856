package zenvera.x_x.util;

import java.io.IOException;
import java.nio.file.Files;

/**
 * The OptiFine resources of the mod's own pack. The Optifine module reads the CIT files of every
 * enabled pack on reload, so assets/minecraft/optifine/cit in this pack is where files of one's
 * own go; the generated sky lives beside it in optifine/sky.
 */
public final class OptifineCompatResources {
    private OptifineCompatResources() {
    }

    /**
     * Failures are swallowed, as in the other ensureFolderExists methods.
     */
    public static void ensureFolderExists() {
        try {
            Files.createDirectories(XxResourcePack.getPackRoot().resolve("assets/minecraft/optifine/cit"));
        } catch (IOException ignored) {
        }
    }
}
