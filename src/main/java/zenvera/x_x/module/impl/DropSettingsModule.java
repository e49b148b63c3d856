/*
 * Stores item display settings (a 2D flag, a global scale and per-item scale overrides) and
 * persists them with Gson to drop_settings.json inside the x_x folder of the Fabric config
 * directory. The constructor loads the file; each setter and each enable or disable writes the
 * whole state back. A loading flag stops those writes while load assigns fields or enables the
 * module. Scales are integers from 10 to 100 read as tenths, so 25 means 2.5.
 */
package zenvera.x_x.module.impl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import zenvera.x_x.module.Category;
import zenvera.x_x.util.KeyHelper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public final class DropSettingsModule extends zenvera.x_x.module.Module {

    private static final Gson GSON = new Gson();
    private static final Gson PRETTY_GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String EMPTY_JSON = "{}";
    private static DropSettingsModule instance;

    private boolean enable2D = false;
    /**
     * Stored in tenths; setScaleInt and load clamp it to 10..100, so getScale returns 1.0 to 10.0.
     */
    private int scaleInt = 10;
    private Map<String, Integer> customItems = new HashMap<>();
    /**
     * The cached JSON and map mirror customItems; getCustomItems returns the cached map, or an
     * empty map whenever the JSON is "{}".
     */
    private String cachedCustomItemsJson = EMPTY_JSON;
    private Map<String, Integer> cachedCustomItems = Collections.emptyMap();

    private boolean loading;

    public DropSettingsModule() {
        super("DropSettings", Category.ITEMS, KeyHelper.UNBOUND);
        instance = this;
        load();
    }

    public static DropSettingsModule get() {
        return instance;
    }

    public boolean is2DEnabled() {
        return enable2D;
    }

    public void set2DEnabled(boolean enabled) {
        this.enable2D = enabled;
        save();
    }

    public float getScale() {
        return scaleInt / 10f;
    }

    public int getScaleInt() {
        return scaleInt;
    }

    public void setScaleInt(int scale) {
        this.scaleInt = Math.max(10, Math.min(100, scale));
        save();
    }

    public Map<String, Integer> getCustomItems() {
        String json = cachedCustomItemsJson;
        if (json == null || json.isEmpty() || EMPTY_JSON.equals(json)) {
            return Collections.emptyMap();
        }
        return cachedCustomItems;
    }

    public void setCustomItems(Map<String, Integer> items) {
        if (items == null || items.isEmpty()) {
            this.customItems = new HashMap<>();
            this.cachedCustomItemsJson = EMPTY_JSON;
            this.cachedCustomItems = Collections.emptyMap();
        } else {
            // Copies the caller's map twice, once as the map that is saved and once as the cached
            // map handed to readers.
            this.customItems = new HashMap<>(items);
            this.cachedCustomItemsJson = GSON.toJson(customItems);
            this.cachedCustomItems = new HashMap<>(items);
        }
        save();
    }

    /**
     * Clamps like the global scale, so a request of 150 stores 100; the updated copy goes through
     * setCustomItems so both caches and the file change together.
     */
    public void setCustomItemScale(String itemId, int scale) {
        Map<String, Integer> items = new HashMap<>(getCustomItems());
        items.put(itemId, Math.max(10, Math.min(100, scale)));
        setCustomItems(items);
    }

    public void removeCustomItem(String itemId) {
        Map<String, Integer> items = new HashMap<>(getCustomItems());
        items.remove(itemId);
        setCustomItems(items);
    }

    public float getItemScale(String itemId) {
        Integer customScale = getCustomItems().get(itemId);
        // The per-item value wins; an item stored at 25 returns 2.5, any other item gets the
        // global scale.
        return customScale != null ? (customScale / 10f) : getScale();
    }

    public void save() {
        // Skipped while load runs, so enable() inside load does not rewrite the file being read.
        if (loading) return;
        JsonObject root = new JsonObject();
        root.addProperty("enabled", isEnabled());
        root.addProperty("enable2D", enable2D);
        root.addProperty("scale", scaleInt);
        root.add("customItems", GSON.toJsonTree(customItems));

        try {
            Path dir = configDir();
            Files.createDirectories(dir);
            Files.writeString(dir.resolve("drop_settings.json"), PRETTY_GSON.toJson(root) + "\n");
        } catch (Exception ignored) {
        }
    }

    private void load() {
        loading = true;
        try {
            Path file = configDir().resolve("drop_settings.json");
            // A missing file returns early with the defaults kept; finally still clears the
            // loading flag.
            if (!Files.isRegularFile(file)) return;
            JsonObject root = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
            if (root.has("enable2D")) enable2D = root.get("enable2D").getAsBoolean();
            // Out-of-range stored scales are clamped, so a stored 0 loads as 10.
            if (root.has("scale")) scaleInt = Math.max(10, Math.min(100, root.get("scale").getAsInt()));
            if (root.has("customItems") && root.get("customItems").isJsonObject()) {
                Map<String, Integer> loaded = GSON.fromJson(root.get("customItems"),
                        new TypeToken<Map<String, Integer>>() {
                        }.getType());
                if (loaded != null) {
                    customItems = new HashMap<>(loaded);
                    cachedCustomItemsJson = GSON.toJson(customItems);
                    cachedCustomItems = new HashMap<>(customItems);
                }
            }
            if (root.has("enabled") && root.get("enabled").getAsBoolean()) {
                enable();
            }
        } catch (Exception ignored) {
        } finally {
            loading = false;
        }
    }

    @Override
    protected void onEnable() {
        // Toggling saves at once so the enabled flag in the file matches; during load the save is
        // skipped.
        if (!loading) save();
    }

    @Override
    protected void onDisable() {
        if (!loading) save();
    }

    private static Path configDir() {
        return FabricLoader.getInstance().getConfigDir().resolve("x_x");
    }
}
