package zenvera.x_x.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import net.minecraft.class_3298;
import net.minecraft.class_3300;

/**
 * Reads the armor rules of the OptiFine CIT files (optifine/cit/**.properties with type=armor) of
 * the enabled resource packs. The renderer that would draw these layers is not part of this code.
 */
public final class OptifineCITRuntime {
    /**
     * Item id, for example "minecraft:diamond_chestplate", to its layers: the layer name from a
     * "texture.diamond_layer_1" key, or "" for a plain "texture" key, to the texture as written in
     * the file. When several files name the same item and layer, the file read last wins.
     */
    private static Map<String, Map<String, String>> armorLayers = Map.of();

    private OptifineCITRuntime() {
    }

    /**
     * Replaces everything the previous reload kept. An unreadable file is skipped.
     */
    public static void enrichArmorLayersFromResourceManager(class_3300 manager) {
        Map<String, Map<String, String>> layers = new HashMap<>();
        for (class_3298 resource : manager.method_14488("optifine/cit", id -> id.method_12832().endsWith(".properties")).values()) {
            Properties properties = new Properties();
            try (InputStream in = resource.method_14482()) {
                properties.load(in);
            } catch (IOException ignored) {
                continue;
            }
            if (!"armor".equals(properties.getProperty("type", "").trim())) continue;

            Map<String, String> textures = new HashMap<>();
            for (String key : properties.stringPropertyNames()) {
                if (key.equals("texture")) textures.put("", properties.getProperty(key).trim());
                else if (key.startsWith("texture.")) textures.put(key.substring(8), properties.getProperty(key).trim());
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
}
