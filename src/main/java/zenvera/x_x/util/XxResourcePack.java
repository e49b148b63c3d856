package zenvera.x_x.util;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;

/**
 * The mod's own resource pack, "x_x" in the game's resourcepacks folder. CustomSky, ItemSwitch
 * and SkinChanger write into it and then reload resources.
 */
public final class XxResourcePack {
    private static final String PACK_NAME = "x_x";
    /**
     * The resource pack format of Minecraft 1.20.1.
     */
    private static final int PACK_FORMAT = 15;

    private XxResourcePack() {
    }

    public static Path getPackRoot() {
        return FabricLoader.getInstance().getGameDir().resolve("resourcepacks").resolve(PACK_NAME);
    }

    /**
     * Writes pack.mcmeta when it is missing and adds the pack to the enabled packs, so the next
     * resource reload loads it.
     */
    public static void ensurePackExists() {
        try {
            Path mcmeta = getPackRoot().resolve("pack.mcmeta");
            if (!Files.isRegularFile(mcmeta)) {
                Files.createDirectories(getPackRoot());
                Files.writeString(mcmeta, "{\"pack\":{\"pack_format\":" + PACK_FORMAT
                        + ",\"description\":\"x_x generated resources\"}}\n");
            }
        } catch (IOException ignored) {
        }
        class_310 client = class_310.method_1551();
        String profile = "file/" + PACK_NAME;
        if (client != null && !client.field_1690.field_1887.contains(profile)) {
            client.field_1690.field_1887.add(profile);
            client.field_1690.method_1640();
        }
    }
}
