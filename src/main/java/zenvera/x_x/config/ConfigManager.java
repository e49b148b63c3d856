/*
 * Persists every registered module's key binding, enabled flag and typed settings to one
 * pretty-printed JSON file in a folder under Fabric's config directory, with one object per module
 * name and separate sub-objects per setting type. load reads that file back through the same
 * grouping, clamping or validating values. It holds the loading flag so that setter-driven
 * markDirty calls during the restore are ignored. save and saveIfDirty write the whole file from
 * the current module state, and applyStartupHooks runs after startup for enabled modules. I/O and
 * parse failures are swallowed, so a bad or missing file leaves the defaults in place.
 */
package zenvera.x_x.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import zenvera.x_x.gui.ClickGuiModule;
import zenvera.x_x.module.Module;
import zenvera.x_x.module.ModuleManager;
import zenvera.x_x.module.impl.SkinChangerModule;
import zenvera.x_x.module.setting.BooleanSetting;
import zenvera.x_x.module.setting.ColorSetting;
import zenvera.x_x.module.setting.KeybindSetting;
import zenvera.x_x.module.setting.ModeSetting;
import zenvera.x_x.module.setting.NumberSetting;
import zenvera.x_x.module.setting.Setting;
import zenvera.x_x.module.setting.StringSetting;

import java.awt.Color;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public final class ConfigManager {
    private static final String CONFIG_FOLDER = "x_x";
    private static final String SETTINGS_FILE = "settings.json";
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * True only while load is running; markDirty checks it so that values restored from disk do
     * not schedule a write.
     */
    private static boolean loading = false;
    /**
     * Set by markDirty and cleared by save; saveIfDirty only writes when it is set.
     */
    private static boolean dirty = false;

    private ConfigManager() {}

    public static Path getConfigDir() {
        return FabricLoader.getInstance().getConfigDir().resolve(CONFIG_FOLDER);
    }

    public static Path getSettingsFile() {
        return getConfigDir().resolve(SETTINGS_FILE);
    }

    public static boolean isLoading() {
        return loading;
    }

    public static void markDirty() {
        if (!loading) {
            dirty = true;
        }
    }

    public static void saveIfDirty() {
        if (dirty) {
            save();
        }
    }

    public static void save() {
        // The flag is cleared before writing, so a write that fails with an IOException is not
        // retried by later saveIfDirty calls until something marks it dirty again.
        dirty = false;
        try {
            Path dir = getConfigDir();
            Files.createDirectories(dir);
            JsonObject root = new JsonObject();
            for (Module module : ModuleManager.INSTANCE.getModules()) {
                root.add(module.getName(), serializeModule(module));
            }
            // The whole file is rewritten each time with a trailing line separator; modules are
            // keyed by getName, and duplicate names overwrite earlier entries in root.
            Files.writeString(dir.resolve(SETTINGS_FILE), GSON.toJson(root) + System.lineSeparator());
        } catch (IOException e) {
        }
    }

    public static void load() {
        loading = true;
        try {
            Path file = getSettingsFile();
            // If the file is missing, load returns early with defaults, but the finally block
            // still runs and resets loading.
            if (!Files.isRegularFile(file)) {
                return;
            }
            JsonObject root = GSON.fromJson(Files.readString(file), JsonObject.class);
            // Gson yields null for an empty file, which is treated like a missing file.
            if (root == null) {
                return;
            }
            for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
                if (!entry.getValue().isJsonObject()) {
                    continue;
                }
                Module module = findModule(entry.getKey());
                if (module == null) {
                    continue;
                }
                // Errors are caught per module, so a malformed value, such as a non-numeric "key",
                // stops only that module's remaining fields; settings it already applied stay.
                try {
                    applyModuleConfig(module, entry.getValue().getAsJsonObject());
                } catch (RuntimeException e) {
                }
            }
        } catch (Exception e) {
        } finally {
            // The skin changer's applied-pack state is invalidated even when loading fails, so it
            // is reapplied afterwards from whatever values it now holds.
            SkinChangerModule skinChanger = SkinChangerModule.get();
            if (skinChanger != null) {
                skinChanger.invalidateAppliedSkinPackState();
            }
            loading = false;
        }
    }

    /**
     * ClickGui and the skin changer are skipped; the skin changer's override is applied separately
     * by the client-started handler.
     */
    public static void applyStartupHooks() {
        for (Module module : ModuleManager.INSTANCE.getModules()) {
            if (module instanceof ClickGuiModule) {
                continue;
            }
            if (module instanceof SkinChangerModule) {
                continue;
            }
            if (module.isEnabled()) {
                module.applyStartupHook();
            }
        }
    }

    private static JsonObject serializeModule(Module module) {
        JsonObject moduleJson = new JsonObject();
        // ClickGui's enabled flag is always written as false, so the GUI never reopens from
        // config.
        boolean saveEnabled = !(module instanceof ClickGuiModule);
        moduleJson.addProperty("enabled", saveEnabled && module.isEnabled());
        moduleJson.addProperty("key", module.getKey());
        JsonObject booleans = new JsonObject();
        JsonObject numbers = new JsonObject();
        JsonObject modes = new JsonObject();
        JsonObject colors = new JsonObject();
        JsonObject strings = new JsonObject();
        for (Setting setting : module.getSettings()) {
            // Keybind settings are not stored with the other settings; the module key is written
            // once through getKey as "key".
            if (setting == null || setting instanceof KeybindSetting) continue;
            String name = setting.getName();
            if (setting instanceof BooleanSetting bool) {
                booleans.addProperty(name, bool.getValue());
            } else if (setting instanceof NumberSetting number) {
                numbers.addProperty(name, number.getValue());
            } else if (setting instanceof ModeSetting mode) {
                modes.addProperty(name, mode.getMode());
            } else if (setting instanceof ColorSetting color) {
                colors.addProperty(name, colorToHex(color));
            } else if (setting instanceof StringSetting string) {
                strings.addProperty(name, string.getValue());
            }
        }
        // Empty type groups are left out; applyModuleConfig treats a missing group as "leave
        // defaults".
        if (booleans.size() > 0) moduleJson.add("boolean", booleans);
        if (numbers.size() > 0) moduleJson.add("number", numbers);
        if (modes.size() > 0) moduleJson.add("mode", modes);
        if (colors.size() > 0) moduleJson.add("color", colors);
        if (strings.size() > 0) moduleJson.add("string", strings);
        return moduleJson;
    }

    /**
     * Fields are applied in the order key, booleans, numbers, modes, colors, strings, and finally
     * the enabled flag, so a module is enabled only after its settings hold the saved values.
     */
    private static void applyModuleConfig(Module module, JsonObject moduleJson) {
        if (moduleJson.has("key")) {
            module.setKeySilently(moduleJson.get("key").getAsInt());
        }
        if (moduleJson.has("boolean") && moduleJson.get("boolean").isJsonObject()) {
            JsonObject booleans = moduleJson.getAsJsonObject("boolean");
            for (Setting setting : module.getSettings()) {
                if (setting instanceof BooleanSetting bool && booleans.has(bool.getName())) {
                    bool.setValue(booleans.get(bool.getName()).getAsBoolean());
                }
            }
        }
        if (moduleJson.has("number") && moduleJson.get("number").isJsonObject()) {
            JsonObject numbers = moduleJson.getAsJsonObject("number");
            for (Setting setting : module.getSettings()) {
                if (setting instanceof NumberSetting number && numbers.has(number.getName())) {
                    double value = numbers.get(number.getName()).getAsDouble();
                    // Saved numbers are clamped to the setting's range; for example, with min 0
                    // and max 10, a stored 15 becomes 10 and -3 becomes 0.
                    value = Math.max(number.getMin(), Math.min(number.getMax(), value));
                    number.setValue(value);
                }
            }
        }
        if (moduleJson.has("mode") && moduleJson.get("mode").isJsonObject()) {
            JsonObject modes = moduleJson.getAsJsonObject("mode");
            for (Setting setting : module.getSettings()) {
                if (setting instanceof ModeSetting mode && modes.has(mode.getName())) {
                    String saved = modes.get(mode.getName()).getAsString();
                    // A saved mode that is not among the current options is ignored, and the
                    // setting keeps its present mode.
                    if (mode.getModes().contains(saved)) {
                        mode.setMode(saved);
                    }
                }
            }
        }
        if (moduleJson.has("color") && moduleJson.get("color").isJsonObject()) {
            JsonObject colors = moduleJson.getAsJsonObject("color");
            for (Setting setting : module.getSettings()) {
                if (setting instanceof ColorSetting color && colors.has(color.getName())) {
                    Color parsed = parseColor(colors.get(color.getName()).getAsString());
                    if (parsed != null) color.set(parsed);
                }
            }
        }
        if (moduleJson.has("string") && moduleJson.get("string").isJsonObject()) {
            JsonObject strings = moduleJson.getAsJsonObject("string");
            // For the skin changer, a value stored under "Selected Skin" is copied into
            // "selectedSkinId" when that key is absent, so a setting named selectedSkinId picks it
            // up; this changes only the parsed JSON in memory.
            if (module instanceof SkinChangerModule && strings.has("Selected Skin")
                    && !strings.has("selectedSkinId")) {
                strings.addProperty("selectedSkinId", strings.get("Selected Skin").getAsString());
            }
            for (Setting setting : module.getSettings()) {
                if (setting instanceof StringSetting string && strings.has(string.getName())) {
                    string.setValue(strings.get(string.getName()).getAsString());
                }
            }
        }
        // ClickGui is always forced off on load, whatever its "enabled" field says.
        if (module instanceof ClickGuiModule) {
            module.setEnabledSilently(false);
            return;
        }
        if (moduleJson.has("enabled")) {
            module.setEnabledSilently(moduleJson.get("enabled").getAsBoolean());
        }
    }

    /**
     * This is an exact, case-sensitive match on the name; with duplicate names the first module in
     * ModuleManager's order wins, and unknown names return null.
     */
    private static Module findModule(String name) {
        for (Module module : ModuleManager.INSTANCE.getModules()) {
            if (module.getName().equals(name)) return module;
        }
        return null;
    }

    private static String colorToHex(ColorSetting color) {
        // Masking into a long makes a negative ARGB int print as eight unsigned hex digits; for
        // example, opaque red, -65536, becomes #FFFF0000.
        return String.format("#%08X", color.getArgb() & 0xFFFFFFFFL);
    }

    /**
     * Accepts six digits (RRGGBB) or eight digits (AARRGGBB), with an optional leading '#'.
     * Six-digit colors get alpha 255, and any other length or non-hex text returns null, so the
     * caller keeps the current color. For example, "#80FF0000" parses to alpha 128 and red 255.
     */
    private static Color parseColor(String hex) {
        if (hex == null || hex.isEmpty()) return null;
        String clean = hex.startsWith("#") ? hex.substring(1) : hex;
        try {
            if (clean.length() == 6) {
                int rgb = Integer.parseInt(clean, 16);
                return new Color((rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF, 255);
            }
            if (clean.length() == 8) {
                // Long parsing is used because eight hex digits with a high first digit, such as
                // FF..., exceed Integer's range.
                long argb = Long.parseLong(clean, 16);
                int a = (int) ((argb >> 24) & 0xFF);
                int r = (int) ((argb >> 16) & 0xFF);
                int g = (int) ((argb >> 8) & 0xFF);
                int b = (int) (argb & 0xFF);
                return new Color(r, g, b, a);
            }
        } catch (NumberFormatException ignored) {
        }
        return null;
    }
}
