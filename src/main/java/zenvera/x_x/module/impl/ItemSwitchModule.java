/*
 * Keeps per-item texture overrides, per-item enabled flags, model source ids and model-mode flags
 * in four maps, and stores them with the module's enabled state in item_switch.json under the
 * CustomItemTextures config directory. The constructor loads that file, and the loading flag stops
 * the enable() call made during loading from writing the file back or syncing. Setters only change
 * the maps, so callers must call save() or saveAndSync() to persist and apply them. A sync builds
 * a signature from the state and the texture file timestamps, and calls CustomItemTextures only
 * when that signature differs from the last applied one.
 */
package zenvera.x_x.module.impl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import zenvera.x_x.module.Category;
import zenvera.x_x.util.CustomItemTextures;
import zenvera.x_x.util.KeyHelper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

public final class ItemSwitchModule extends zenvera.x_x.module.Module {
    /**
     * Texture id meaning no override: setItemTexture stores it for a null or empty id, and it is
     * left out of the timestamp part of the signature.
     */
    public static final String DEFAULT_TEXTURE_ID = "default";

    private static final Gson GSON = new Gson();
    private static final Gson PRETTY_GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Map<String, String> EMPTY_STRING_MAP = Collections.emptyMap();
    private static final Map<String, Boolean> EMPTY_BOOL_MAP = Collections.emptyMap();
    /**
     * Set by each constructor call, so get() returns null before construction and the latest
     * instance afterwards.
     */
    private static ItemSwitchModule instance;
    private Map<String, String> itemTextureOverrides = new HashMap<String, String>();
    private Map<String, Boolean> itemEnabledStates = new HashMap<String, Boolean>();
    private Map<String, String> itemModelSources = new HashMap<String, String>();
    private Map<String, Boolean> itemModelModeStates = new HashMap<String, Boolean>();
    /**
     * Null means nothing has been applied yet; computeResourceSignature never returns null, so the
     * next sync always applies.
     */
    private String lastResourceApplySignature = null;
    /**
     * True only while load() runs; it makes onEnable, onDisable and save skip their work so
     * restoring state does not write the file back.
     */
    private boolean loading = false;

    public ItemSwitchModule() {
        super("ItemSwitch", Category.ITEMS, KeyHelper.UNBOUND);
        instance = this;
        load();
    }

    public static ItemSwitchModule get() {
        return instance;
    }
    @Override
    protected void onEnable() {
        // When enable() is reached from load(), loading is still true, so nothing is written or
        // synced here.
        if (!loading) {
            saveAndSync();
        }
    }
    @Override
    protected void onDisable() {
        if (!loading) {
            saveAndSync();
        }
    }
    public void invalidateAppliedResourceState() {
        lastResourceApplySignature = null;
    }
    public void syncItemSwitchResourcesIfNeeded() {
        String sig = computeResourceSignature();
        if (sig.equals(lastResourceApplySignature)) return;
        // While the module is disabled, empty maps are applied, which clears every override
        // instead of leaving the last ones active.
        Map<String, String> overrides = isEnabled() ? getActiveItemTextureOverrides() : EMPTY_STRING_MAP;
        Map<String, String> modelSources = isEnabled() ? itemModelSources : EMPTY_STRING_MAP;
        Map<String, Boolean> modelModes = isEnabled() ? itemModelModeStates : EMPTY_BOOL_MAP;
        CustomItemTextures.applyOverrides(overrides, modelSources, modelModes);
        CustomItemTextures.reloadClientResources();
        // Recorded only after both calls return; if either throws, the old signature remains and
        // the next call tries again.
        lastResourceApplySignature = sig;
    }
    // Builds a string describing the current state plus texture file timestamps, so resources
    // are only reapplied when something actually changed.
    private String computeResourceSignature() {
        // Uses the same enabled-based selection as the sync, so the signature describes exactly
        // what would be applied.
        Map<String, String> overrides = isEnabled() ? getActiveItemTextureOverrides() : EMPTY_STRING_MAP;
        Map<String, String> modelSources = isEnabled() ? itemModelSources : EMPTY_STRING_MAP;
        Map<String, Boolean> modelModes = isEnabled() ? itemModelModeStates : EMPTY_BOOL_MAP;
        StringBuilder sb = new StringBuilder();
        sb.append(isEnabled() ? '1' : '0');
        // Copying into TreeMap sorts the keys, so equal contents always give equal JSON whatever
        // the HashMap order; {b=x, a=y} becomes {"a":"y","b":"x"}.
        sb.append('|').append(GSON.toJson(new TreeMap<String, String>(overrides)));
        sb.append('|').append(GSON.toJson(new TreeMap<String, String>(modelSources)));
        sb.append('|').append(GSON.toJson(new TreeMap<String, Boolean>(modelModes)));
        // The TreeSet removes duplicates and sorts, so two items sharing one texture add its
        // timestamps once.
        TreeSet<String> textureIds = new TreeSet<String>();
        for (String tid : overrides.values()) {
            if (tid != null && !tid.isEmpty() && !DEFAULT_TEXTURE_ID.equals(tid)) {
                textureIds.add(tid);
            }
        }
        for (String tid : textureIds) {
            // Both the plain and the _aligned variant are stamped, so replacing either PNG on disk
            // forces a reapply; texture "fire" with no aligned file adds
            // "|fire=<millis>|fire_aligned=-1".
            sb.append('|').append(tid).append('=').append(textureVariantLastModified(tid));
            sb.append('|').append(tid).append("_aligned=")
                    .append(textureVariantLastModified(tid + "_aligned"));
        }
        return sb.toString();
    }
    // Returns -1 when the file is missing and -2 when it could not be read.
    private static long textureVariantLastModified(String textureId) {
        try {
            Path p = CustomItemTextures.getVariantsDir().resolve(textureId + ".png");
            if (!Files.isRegularFile(p)) return -1L;
            return Files.getLastModifiedTime(p).toMillis();
        } catch (Exception ignored) {
            return -2L;
        }
    }
    /**
     * Returns a copy, so changes by callers do not reach the module's state.
     */
    public Map<String, String> getItemTextureOverrides() {
        return new HashMap<String, String>(itemTextureOverrides);
    }
    public Map<String, Boolean> getItemEnabledStates() {
        return new HashMap<String, Boolean>(itemEnabledStates);
    }
    public boolean isItemEnabled(String itemId) {
        if (itemId == null || itemId.isEmpty()) return false;
        // An item with no entry in the map counts as enabled; a null or empty id counts as
        // disabled.
        return itemEnabledStates.getOrDefault(itemId, true);
    }
    public void setItemEnabled(String itemId, boolean enabled) {
        if (itemId == null || itemId.isEmpty()) return;
        itemEnabledStates.put(itemId, enabled);
    }
    public Map<String, String> getItemModelSources() {
        return new HashMap<String, String>(itemModelSources);
    }
    public String getItemModelSource(String itemId) {
        if (itemId == null || itemId.isEmpty()) return "";
        // Falls back to the item's own id, so an item without a redirection uses its own model.
        return itemModelSources.getOrDefault(itemId, itemId);
    }
    public void setItemModelSource(String itemId, String modelItemId) {
        if (itemId == null || itemId.isEmpty()) return;
        // The value is trimmed; a blank value or one equal to itemId removes the entry, so the map
        // holds only real redirections, e.g. ("a", " a ") removes "a".
        String normalized = modelItemId == null ? "" : modelItemId.trim();
        if (normalized.isEmpty() || normalized.equals(itemId)) {
            itemModelSources.remove(itemId);
        } else {
            itemModelSources.put(itemId, normalized);
        }
    }
    public Map<String, Boolean> getItemModelModeStates() {
        return new HashMap<String, Boolean>(itemModelModeStates);
    }
    public boolean isItemUsingModelMode(String itemId) {
        if (itemId == null || itemId.isEmpty()) return false;
        return itemModelModeStates.getOrDefault(itemId, false);
    }
    public void setItemUsingModelMode(String itemId, boolean useModelMode) {
        if (itemId == null || itemId.isEmpty()) return;
        // False removes the entry rather than storing false, which matches the false default in
        // isItemUsingModelMode.
        if (useModelMode) {
            itemModelModeStates.put(itemId, true);
        } else {
            itemModelModeStates.remove(itemId);
        }
    }
    public void setItemTexture(String itemId, String textureId) {
        if (itemId == null || itemId.isEmpty()) return;
        // Only the first texture assignment resets the enabled flag to true and model mode to off;
        // changing an existing texture keeps those toggles.
        boolean existed = itemTextureOverrides.containsKey(itemId);
        itemTextureOverrides.put(itemId, textureId == null || textureId.isEmpty() ? DEFAULT_TEXTURE_ID : textureId);
        if (!existed) {
            setItemEnabled(itemId, true);
            setItemUsingModelMode(itemId, false);
        }
    }
    public String getItemTexture(String itemId) {
        // Items that have no override report the default texture id.
        return itemTextureOverrides.getOrDefault(itemId, DEFAULT_TEXTURE_ID);
    }
    public void removeItem(String itemId) {
        // Clears the item from all four maps so no enabled flag or model setting is left behind.
        itemTextureOverrides.remove(itemId);
        itemEnabledStates.remove(itemId);
        itemModelSources.remove(itemId);
        itemModelModeStates.remove(itemId);
    }
    public Map<String, String> getActiveItemTextureOverrides() {
        // Returns the shared immutable empty map when nothing is configured, so callers must not
        // modify the result.
        if (itemTextureOverrides.isEmpty()) return EMPTY_STRING_MAP;
        Map<String, String> active = new HashMap<String, String>();
        for (Map.Entry<String, String> entry : itemTextureOverrides.entrySet()) {
            // Filters by enabled flag; overrides {a=t1, b=t2} with enabled {b=false} give {a=t1}.
            if (itemEnabledStates.getOrDefault(entry.getKey(), true)) {
                active.put(entry.getKey(), entry.getValue());
            }
        }
        return active;
    }
    public void save() {
        // Skipped during load so the file being read is not overwritten by the partly restored
        // state.
        if (loading) return;
        JsonObject root = new JsonObject();
        root.addProperty("enabled", isEnabled());
        root.add("itemTextureOverrides", GSON.toJsonTree(itemTextureOverrides));
        root.add("itemEnabledStates", GSON.toJsonTree(itemEnabledStates));
        root.add("itemModelSources", GSON.toJsonTree(itemModelSources));
        root.add("itemModelModeStates", GSON.toJsonTree(itemModelModeStates));
        try {
            Path dir = CustomItemTextures.getConfigDir();
            Files.createDirectories(dir);
            // Pretty-printed with a trailing newline; any I/O failure is silently dropped and the
            // in-memory state is kept.
            Files.writeString(dir.resolve("item_switch.json"), PRETTY_GSON.toJson(root) + "\n");
        } catch (Exception ignored) {
        }
    }
    public void saveAndSync() {
        // Saves first so the file is written even if the resource apply then throws.
        save();
        syncItemSwitchResourcesIfNeeded();
    }
    private void load() {
        loading = true;
        try {
            Path file = CustomItemTextures.getConfigDir().resolve("item_switch.json");
            if (Files.isRegularFile(file)) {
                // If reading or parsing fails, all four maps keep their empty initial values and
                // the module stays disabled.
                JsonObject root = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                itemTextureOverrides = readStringMap(root, "itemTextureOverrides");
                itemEnabledStates = readBooleanMap(root, "itemEnabledStates");
                itemModelSources = readStringMap(root, "itemModelSources");
                itemModelModeStates = readBooleanMap(root, "itemModelModeStates");
                // A missing or false "enabled" key leaves the module in its current state.
                if (root.has("enabled") && root.get("enabled").getAsBoolean()) {
                    enable();
                }
            }
        } catch (Exception ignored) {
        } finally {
            // Reset in finally so that a failed load cannot leave save() and the enable hooks
            // permanently suppressed.
            loading = false;
        }
        // Clears the signature so the first sync after loading always applies the loaded state.
        invalidateAppliedResourceState();
    }
    private static Map<String, String> readStringMap(JsonObject root, String key) {
        try {
            // A missing key, a value that is not an object, or a parse error all give a new empty
            // HashMap.
            if (root.has(key) && root.get(key).isJsonObject()) {
                Map<String, String> map = GSON.fromJson(root.get(key), new TypeToken<Map<String, String>>(){}.getType());
                if (map != null) return map;
            }
        } catch (Exception ignored) {
        }
        return new HashMap<String, String>();
    }
    private static Map<String, Boolean> readBooleanMap(JsonObject root, String key) {
        try {
            if (root.has(key) && root.get(key).isJsonObject()) {
                Map<String, Boolean> map = GSON.fromJson(root.get(key), new TypeToken<Map<String, Boolean>>(){}.getType());
                if (map != null) return map;
            }
        } catch (Exception ignored) {
        }
        return new HashMap<String, Boolean>();
    }
}
