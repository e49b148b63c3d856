package zenvera.x_x.module.impl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import zenvera.x_x.config.ConfigManager;
import zenvera.x_x.module.Category;
import zenvera.x_x.module.setting.ColorSetting;
import zenvera.x_x.util.KeyHelper;

import java.awt.Color;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.class_1738;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Keeps rules that each draw one recorded armor piece as the same piece in another material,
 * optionally dyed and trimmed. A drawn stack matches a rule when its item id, enchantment
 * signature and attribute signature all equal the recorded ones. Rules are written to
 * armor_changer.json in the config dir.
 */
public final class ArmorChangerModule extends zenvera.x_x.module.Module {
    private static final Gson PRETTY_GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    private static final String FILE = "armor_changer.json";
    /** Display names of the target materials in cycle order; MATERIALS holds their item id prefixes. */
    private static final List<String> TYPES = List.of("Leather", "Chainmail", "Iron", "Gold", "Diamond", "Netherite");
    private static final List<String> MATERIALS = List.of("leather", "chainmail", "iron", "golden", "diamond", "netherite");
    /** The vanilla 1.20.1 trim patterns, in alphabetical order. */
    private static final List<String> PATTERNS = List.of("coast", "dune", "eye", "host", "raiser", "rib", "sentry",
            "shaper", "silence", "snout", "spire", "tide", "vex", "ward", "wayfinder", "wild");
    private static ArmorChangerModule instance;
    /** True while a real item is drawn on purpose, so the item renderer hook leaves it alone. */
    private static boolean previewing;
    private final List<ArmorRule> rules = new ArrayList<>();
    private boolean saveDirty;

    public ArmorChangerModule() {
        super("ArmorChanger", Category.ITEMS, KeyHelper.UNBOUND);
        instance = this;
        load();
        collectSettings();
    }

    public static ArmorChangerModule get() {
        return instance;
    }

    /**
     * Rebuilds the recorded piece from its id and signatures.
     */
    public static class_1799 getBeforeStack(ArmorRule rule) {
        class_1799 stack = new class_1799(class_7923.field_41178.method_10223(new class_2960(rule.originalItemId)));
        if (!"none".equals(rule.enchantments)) {
            for (String part : rule.enchantments.split(",")) {
                int eq = part.indexOf('=');
                stack.method_7978(class_7923.field_41176.method_10223(new class_2960(part.substring(0, eq))),
                        Integer.parseInt(part.substring(eq + 1)));
            }
        }
        if (!"none".equals(rule.attributes)) {
            class_2499 list = new class_2499();
            for (String part : rule.attributes.split(";")) {
                // "name,amount,operation,slot"; split drops an empty trailing slot.
                String[] p = part.split(",");
                class_2487 entry = new class_2487();
                entry.method_10582("AttributeName", p[0]);
                entry.method_10549("Amount", Double.parseDouble(p[1]));
                entry.method_10569("Operation", Integer.parseInt(p[2]));
                if (p.length > 3) entry.method_10582("Slot", p[3]);
                list.add(entry);
            }
            stack.method_7948().method_10566("AttributeModifiers", list);
        }
        return stack;
    }

    /**
     * The recorded piece in the target material, keeping its NBT. Leather is dyed with the target
     * colour (display.color), and an enabled trim adds Trim with a material and the pattern id, which
     * the game needs to draw it, and the trim colour.
     */
    public static class_1799 getAfterStack(ArmorRule rule) {
        class_1799 before = getBeforeStack(rule);
        String type = ((class_1738) before.method_7909()).method_48398().method_48400();
        class_1799 after = new class_1799(class_7923.field_41178.method_10223(
                new class_2960(MATERIALS.get(rule.type) + "_" + type)));
        after.method_7980(before.method_7969());
        // Type 0 is Leather.
        if (rule.type == 0) after.method_7911("display").method_10569("color", rule.targetColor.getArgb() & 0xFFFFFF);
        if (rule.trimEnabled) {
            class_2487 trim = new class_2487();
            // Quartz is the near-white trim material, so the trim colour tints it to that colour.
            trim.method_10582("material", "minecraft:quartz");
            trim.method_10582("pattern", "minecraft:" + rule.getTrimPattern());
            trim.method_10569("color", rule.getTrimColor());
            after.method_7948().method_10566("Trim", trim);
        }
        return after;
    }

    public static boolean isArmorPiece(class_1799 stack) {
        return stack.method_7909() instanceof class_1738;
    }

    public static void beginPreview() {
        previewing = true;
    }

    public static void endPreview() {
        previewing = false;
    }

    /**
     * The after stack of the first enabled rule recorded from this piece, or null while the module
     * is off, a preview is drawn, or no rule matches.
     */
    public class_1799 findAfterStack(class_1799 stack) {
        if (!isEnabled() || previewing || !isArmorPiece(stack)) return null;
        String id = itemId(stack);
        for (ArmorRule rule : rules) {
            if (rule.enabled && rule.originalItemId.equals(id) && rule.enchantments.equals(enchantmentSignature(stack))
                    && rule.attributes.equals(attributeSignature(stack))) {
                return getAfterStack(rule);
            }
        }
        return null;
    }

    public List<ArmorRule> getRules() {
        return rules;
    }

    public ArmorRule getRuleById(String id) {
        for (ArmorRule rule : rules) {
            if (rule.ruleId.equals(id)) return rule;
        }
        return null;
    }

    public void removeRule(String id) {
        rules.removeIf(rule -> rule.ruleId.equals(id));
        save();
    }

    /**
     * Records the player's main-hand armor piece as a new enabled rule, or returns null when it is
     * not an armor piece. The rule starts in the piece's own material (Leather when it has none,
     * as the turtle helmet), so adding it changes nothing until it is edited.
     */
    public ArmorRule scanAndAddHeldItem(class_1657 player) {
        class_1799 held = player.method_6047();
        if (!isArmorPiece(held)) return null;
        ArmorRule rule = new ArmorRule();
        rule.ruleId = UUID.randomUUID().toString();
        rule.originalItemId = itemId(held);
        rule.enchantments = enchantmentSignature(held);
        rule.attributes = attributeSignature(held);
        String path = new class_2960(rule.originalItemId).method_12832();
        rule.type = Math.max(0, MATERIALS.indexOf(path.substring(0, path.lastIndexOf('_'))));
        rules.add(rule);
        save();
        return rule;
    }

    /**
     * For changes made on every frame of a drag: flushSaveIfNeeded writes them once it ends.
     */
    public void markSaveDirty() {
        saveDirty = true;
    }

    public void flushSaveIfNeeded() {
        if (saveDirty) save();
    }

    public void save() {
        saveDirty = false;
        JsonArray array = new JsonArray();
        for (ArmorRule rule : rules) {
            JsonObject o = new JsonObject();
            o.addProperty("id", rule.ruleId);
            o.addProperty("item", rule.originalItemId);
            o.addProperty("enabled", rule.enabled);
            o.addProperty("armorType", rule.getTargetArmorType());
            o.addProperty("color", rule.targetColor.getArgb());
            o.addProperty("trim", rule.trimEnabled);
            o.addProperty("trimColor", rule.trimColor.getArgb());
            o.addProperty("trimPattern", rule.getTrimPattern());
            o.addProperty("enchantments", rule.enchantments);
            o.addProperty("attributes", rule.attributes);
            array.add(o);
        }
        try {
            Path dir = ConfigManager.getConfigDir();
            Files.createDirectories(dir);
            Files.writeString(dir.resolve(FILE), PRETTY_GSON.toJson(array) + "\n");
        } catch (Exception ignored) {
        }
    }

    private void load() {
        try {
            Path file = ConfigManager.getConfigDir().resolve(FILE);
            if (!Files.isRegularFile(file)) return;
            for (JsonElement element : JsonParser.parseString(Files.readString(file)).getAsJsonArray()) {
                JsonObject o = element.getAsJsonObject();
                ArmorRule rule = new ArmorRule();
                rule.ruleId = o.get("id").getAsString();
                rule.originalItemId = o.get("item").getAsString();
                rule.enabled = o.get("enabled").getAsBoolean();
                // An unknown type or pattern name falls back to the first one.
                rule.type = Math.max(0, TYPES.indexOf(o.get("armorType").getAsString()));
                rule.targetColor.set(new Color(o.get("color").getAsInt(), true));
                rule.trimEnabled = o.get("trim").getAsBoolean();
                rule.trimColor.set(new Color(o.get("trimColor").getAsInt(), true));
                rule.trimPattern = Math.max(0, PATTERNS.indexOf(o.get("trimPattern").getAsString()));
                rule.enchantments = o.get("enchantments").getAsString();
                rule.attributes = o.get("attributes").getAsString();
                rules.add(rule);
            }
        } catch (Exception ignored) {
        }
    }

    private static String itemId(class_1799 stack) {
        return String.valueOf(class_7923.field_41178.method_10221(stack.method_7909()));
    }

    /** Comma-separated "id=level" pairs in the stack's order, or "none". */
    private static String enchantmentSignature(class_1799 stack) {
        List<String> parts = new ArrayList<>();
        for (Map.Entry<class_1887, Integer> entry : class_1890.method_8222(stack).entrySet()) {
            parts.add(class_7923.field_41176.method_10221(entry.getKey()) + "=" + entry.getValue());
        }
        return parts.isEmpty() ? "none" : String.join(",", parts);
    }

    /** Each modifier as "name,amount,operation,slot", joined by ';', or "none". */
    private static String attributeSignature(class_1799 stack) {
        List<String> parts = new ArrayList<>();
        class_2499 list = stack.method_7985() ? stack.method_7969().method_10554("AttributeModifiers", 10) : new class_2499();
        for (int i = 0; i < list.size(); i++) {
            class_2487 e = list.method_10602(i);
            parts.add(e.method_10558("AttributeName") + "," + e.method_10574("Amount") + ","
                    + e.method_10550("Operation") + "," + e.method_10558("Slot"));
        }
        return parts.isEmpty() ? "none" : String.join(";", parts);
    }

    public static final class ArmorRule {
        private String ruleId;
        private String originalItemId;
        private boolean enabled = true;
        /** Index into TYPES and MATERIALS. */
        private int type;
        /** Starts as vanilla's undyed leather colour. */
        private final ColorSetting targetColor = new ColorSetting("Color", new Color(0xA06540));
        private boolean trimEnabled;
        private final ColorSetting trimColor = new ColorSetting("Trim Color", Color.WHITE);
        private int trimPattern;
        private String enchantments;
        private String attributes;

        public String getRuleId() {
            return ruleId;
        }

        public String getOriginalItemId() {
            return originalItemId;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public String getTargetArmorType() {
            return TYPES.get(type);
        }

        public void cycleTargetArmorType() {
            type = (type + 1) % TYPES.size();
        }

        public ColorSetting getTargetColorSetting() {
            return targetColor;
        }

        public boolean isTrimEnabled() {
            return trimEnabled;
        }

        public void setTrimEnabled(boolean enabled) {
            trimEnabled = enabled;
        }

        /** RGB only; the alpha of the setting is not used. */
        public int getTrimColor() {
            return trimColor.getArgb() & 0xFFFFFF;
        }

        public ColorSetting getTrimColorSetting() {
            return trimColor;
        }

        public String getTrimPattern() {
            return PATTERNS.get(trimPattern);
        }

        public void cycleTrimPattern() {
            trimPattern = (trimPattern + 1) % PATTERNS.size();
        }

        public String getEnchantmentSignature() {
            return enchantments;
        }

        public String getAttributeSignature() {
            return attributes;
        }
    }
}
