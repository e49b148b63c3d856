package zenvera.x_x.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;

/**
 * Reads the armor rules of the OptiFine CIT files (optifine/cit/**.properties with type=armor) of
 * the enabled resource packs. ArmorFeatureRendererMixin draws worn armor with these layers.
 */
public final class OptifineCITRuntime {
    /**
     * Item id, for example "minecraft:diamond_chestplate", to its layers: the layer name from a
     * "texture.diamond_layer_1" key, or "" for a plain "texture" key, to the texture found from what
     * the file says. When several files name the same item and layer, the file read last wins.
     */
    private static Map<String, Map<String, class_2960>> armorLayers = Map.of();

    private OptifineCITRuntime() {
    }

    /**
     * Replaces everything the previous reload kept. An unreadable file is skipped.
     */
    public static void enrichArmorLayersFromResourceManager(class_3300 manager) {
        Map<String, Map<String, class_2960>> layers = new HashMap<>();
        Map<class_2960, class_3298> files = manager.method_14488("optifine/cit", id -> id.method_12832().endsWith(".properties"));
        for (Map.Entry<class_2960, class_3298> file : files.entrySet()) {
            Properties properties = new Properties();
            try (InputStream in = file.getValue().method_14482()) {
                properties.load(in);
            } catch (IOException ignored) {
                continue;
            }
            if (!"armor".equals(properties.getProperty("type", "").trim())) continue;

            Map<String, class_2960> textures = new HashMap<>();
            for (String key : properties.stringPropertyNames()) {
                String layer = key.equals("texture") ? "" : key.startsWith("texture.") ? key.substring(8) : null;
                if (layer != null) textures.put(layer, resolveTexture(file.getKey(), properties.getProperty(key).trim()));
            }
            // Items are separated by spaces; a bare name such as "diamond_helmet" means
            // "minecraft:diamond_helmet".
            for (String item : properties.getProperty("items", "").trim().split("\\s+")) {
                if (item.isEmpty()) continue;
                layers.computeIfAbsent(item.contains(":") ? item : "minecraft:" + item, id -> new HashMap<>()).putAll(textures);
            }
        }
        armorLayers = layers;
    }

    /**
     * The texture of this item's layer, named as the game names its own (for example
     * "diamond_layer_1" or "leather_layer_1_overlay"), else its plain "texture", else null.
     */
    public static class_2960 getArmorTexture(String itemId, String layer) {
        Map<String, class_2960> textures = armorLayers.getOrDefault(itemId, Map.of());
        return textures.getOrDefault(layer, textures.get(""));
    }

    /**
     * Finds a texture as OptiFine does, ".png" added when missing: an id with a namespace, or a
     * path under assets/NAMESPACE/ or optifine/, is taken as written; anything else lies beside the
     * properties file, so "diamond_1" in optifine/cit/armor/diamond.properties is
     * minecraft:optifine/cit/armor/diamond_1.png.
     */
    private static class_2960 resolveTexture(class_2960 file, String texture) {
        String path = texture.endsWith(".png") ? texture : texture + ".png";
        if (path.contains(":")) return new class_2960(path);
        if (path.startsWith("assets/")) return new class_2960(path.substring(7).replaceFirst("/", ":"));
        if (path.startsWith("optifine/")) return new class_2960(file.method_12836(), path);
        String dir = file.method_12832().substring(0, file.method_12832().lastIndexOf('/') + 1);
        return new class_2960(file.method_12836(), dir + path);
    }
}
