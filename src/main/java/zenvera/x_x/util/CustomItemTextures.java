package zenvera.x_x.util;

import zenvera.x_x.config.ConfigManager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Writes ItemSwitch's per-item textures and models into the mod's resource pack. Variants are
 * PNG files named "textureId.png", with an optional "textureId_aligned.png" for model mode, in
 * the item_variants folder of the config dir.
 */
public final class CustomItemTextures {
    /**
     * Pack-relative paths of the files the last apply wrote, one per line. It is kept in the pack
     * so the next apply, even in a later session, removes exactly those files.
     */
    private static final String WRITTEN_LIST = "item_switch_files.txt";

    private CustomItemTextures() {
    }

    public static void ensureFolderExists() {
        try {
            Files.createDirectories(getVariantsDir());
        } catch (IOException ignored) {
        }
    }

    public static Path getConfigDir() {
        return ConfigManager.getConfigDir();
    }

    public static Path getVariantsDir() {
        return getConfigDir().resolve("item_variants");
    }

    /**
     * Makes the pack hold exactly the given overrides. Keys are item ids such as
     * "minecraft:diamond_sword". An item whose texture is "default" or whose variant PNG is
     * missing gets no texture. An item with another model source gets a model whose parent is the
     * source item's model, keeping its own texture as layer0 when one was written.
     */
    public static void applyOverrides(Map<String, String> overrides, Map<String, String> modelSources, Map<String, Boolean> modelModes) {
        Path root = XxResourcePack.getPackRoot();
        Path list = root.resolve(WRITTEN_LIST);
        try {
            // Everything the previous apply wrote goes first; what still applies is written again.
            if (Files.isRegularFile(list)) {
                for (String rel : Files.readAllLines(list)) {
                    if (!rel.isEmpty()) Files.deleteIfExists(root.resolve(rel));
                }
            }
            List<String> written = new ArrayList<>();
            for (Map.Entry<String, String> entry : overrides.entrySet()) {
                String itemId = entry.getKey();
                String textureId = entry.getValue();
                String namespace = namespace(itemId);
                String path = itemId.substring(itemId.indexOf(':') + 1);
                boolean textured = false;
                if (textureId != null && !textureId.isEmpty() && !"default".equals(textureId)) {
                    Path variant = getVariantsDir().resolve(textureId + ".png");
                    Path aligned = getVariantsDir().resolve(textureId + "_aligned.png");
                    if (modelModes.getOrDefault(itemId, false) && Files.isRegularFile(aligned)) variant = aligned;
                    if (Files.isRegularFile(variant)) {
                        String rel = "assets/" + namespace + "/textures/item/" + path + ".png";
                        Files.createDirectories(root.resolve(rel).getParent());
                        Files.copy(variant, root.resolve(rel), StandardCopyOption.REPLACE_EXISTING);
                        written.add(rel);
                        textured = true;
                    }
                }
                String source = modelSources.get(itemId);
                if (source != null && !source.isEmpty() && !source.equals(itemId)) {
                    // Example: a diamond sword drawn with the stick's model and its own variant
                    // gets {"parent":"minecraft:item/stick","textures":{"layer0":"minecraft:item/diamond_sword"}}.
                    String json = "{\"parent\":\"" + namespace(source) + ":item/" + source.substring(source.indexOf(':') + 1) + "\""
                            + (textured ? ",\"textures\":{\"layer0\":\"" + namespace + ":item/" + path + "\"}" : "") + "}\n";
                    String rel = "assets/" + namespace + "/models/item/" + path + ".json";
                    Files.createDirectories(root.resolve(rel).getParent());
                    Files.writeString(root.resolve(rel), json);
                    written.add(rel);
                }
            }
            Files.write(list, written);
        } catch (IOException ignored) {
        }
    }

    /**
     * Queues a resource reload, the same way as CustomSkyResources.
     */
    public static void reloadClientResources() {
        CustomSkyResources.reloadClientResources();
    }

    // An id without a namespace, such as "stick", belongs to "minecraft".
    private static String namespace(String id) {
        int colon = id.indexOf(':');
        return colon >= 0 ? id.substring(0, colon) : "minecraft";
    }
}
