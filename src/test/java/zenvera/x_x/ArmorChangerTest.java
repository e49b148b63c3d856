/*
 * Checks that ArmorChanger rules, saved in armor_changer.json, change how held and worn armor is
 * drawn. Each test starts a TestGame in a temporary folder and drives it through text commands. It
 * then checks the frame text and the saved JSON. Rules carry over to a new game on the same
 * folder, and a game started with empty settings draws every item as held.
 */
package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ArmorChangerTest {
    /**
     * The NBT the frame prints for Protection 4. The tests reuse it both for an unchanged piece
     * and, with 4s swapped for 3s, for level 3.
     */
    static final String PROT = " {Enchantments:[{id:\"minecraft:protection\",lvl:4s}]}";
    /**
     * PROT with the dye colour and the quartz coast trim inserted before its closing braces. It is
     * the same enchantment on a dyed, trimmed piece, and it is matched right after a gui position.
     */
    static final String LEATHER = " scale 1" + PROT.replace("]}", "],display:{color:16671232},Trim:{material:\"minecraft:quartz\",pattern:\"minecraft:coast\",color:16777215}}");

    @TempDir
    Path dir;

    /** The held item as the hotbar draws it. */
    private static String hud(String item, String nbt) {
        // The trailing newline stops a match from running into longer NBT, so hud(item, "") fails
        // for an item that carries NBT.
        return "item minecraft:" + item + " gui 125 221 scale 1" + nbt + "\n";
    }

    private TestGame boot() throws Exception {
        // Settings are written before the TestGame is built, so the module starts enabled.
        TestGame.writeSettings(dir, "{\"ArmorChanger\": {\"enabled\": true}}");
        TestGame game = new TestGame(dir);
        // Every test begins holding this chestplate, so a rule for iron_chestplate applies to the
        // hotbar at once.
        game.run("world Steve", "hold minecraft:iron_chestplate minecraft:protection 4");
        return game;
    }

    private static void openPanel(TestGame game) {
        game.openGui();
        game.click("Items", 0);
        // Scrolls the Items list so the ArmorChanger row can be found, then opens its settings
        // with button 1.
        game.run("scroll 200 150 -10");
        game.click("ArmorChanger", 1);
    }

    @Test
    void heldChestplateIsDrawnAsItsTrimmedLeatherRuleUnlessPreviewedUntilRemoved() throws Exception {
        TestGame game = boot();
        openPanel(game);
        game.click("[Add Held Item]", 0);
        game.click("[Adjust Items]", 0);
        game.click("iron_chestplate", 0);
        // Each click targets the label the previous click produced, stepping the armor type on
        // past Netherite.
        for (String type : new String[] {"Iron", "Gold", "Diamond", "Netherite"}) game.click("Armor Type: " + type, 0);
        game.run("scroll 200 150 -5");
        game.click("Enable Trim", 0);
        game.run("scroll 200 150 10");
        int[] color = TestGame.textAt(game.frame(), "Color");
        String at = (color[0] + 209.5) + " " + (color[1] + 10.1);
        // The saved colour -105984 is ARGB 0xFFFE6200. The drawn NBT keeps only the RGB part,
        // 16671232 in LEATHER.
        game.run("click " + at + " 0", "release " + at + " 0");
        assertTrue(Files.readString(game.config("armor_changer.json")).contains("\"color\": -105984"));
        String frame = game.frame();
        assertTrue(frame.contains("gui 125 221" + LEATHER + "\n"));
        // The panel preview at 108 69 still draws the plain chestplate, while the hotbar draws the
        // rule.
        assertTrue(frame.contains("item minecraft:iron_chestplate gui 108 69 scale 1" + PROT + "\n"));
        game.run("scroll 200 150 -20");
        // Three pieces after the split means LEATHER appears exactly twice in the frame.
        assertEquals(3, game.frame().split(java.util.regex.Pattern.quote(LEATHER), -1).length);
        game.run("quit");

        game = boot();
        // The second boot reads the saved rule, so the hotbar changes before the panel is opened.
        assertTrue(game.frame().contains("gui 125 221" + LEATHER + "\n"));
        openPanel(game);
        game.click("[Adjust Items]", 0);
        game.click("iron_chestplate", 0);
        game.frame();
        game.run("scroll 200 150 -20");
        // Removing the only rule restores the plain chestplate and saves an empty JSON array.
        game.click("Remove Item", 0);
        assertTrue(game.frame().contains(hud("iron_chestplate", PROT)));
        assertEquals("[]", Files.readString(game.config("armor_changer.json")).trim());
        game.click("< Back", 0);
        game.run("hold minecraft:diamond_sword");
        game.click("[Add Held Item]", 0);
        // A sword is not armor, so adding it draws an error line instead of a rule.
        assertNotNull(TestGame.textAt(game.frame(), "Couldnt detect armor piece"));
    }

    private static String rule(String item, boolean enabled, String type, String enchantments, String attributes) {
        // The explicit %1$s reuses item for the minecraft: id, and the next plain %s takes
        // enabled. Colour and trim stay zero and off.
        return String.format("{\"id\": \"%s\", \"item\": \"minecraft:%1$s\", \"enabled\": %s, \"armorType\": \"%s\", \"color\": 0,"
                + " \"trim\": false, \"trimColor\": 0, \"trimPattern\": \"coast\", \"enchantments\": \"%s\", \"attributes\": \"%s\"}",
                item, enabled, type, enchantments, attributes);
    }

    @Test
    void onlyAnEnabledRuleMatchingThePieceChangesItOnceWhileTheModuleIsOn() throws Exception {
        Files.createDirectories(dir.resolve("config/x_x"));
        // The five rules cover an enabled change, its reverse, a disabled rule, an attribute-only
        // rule and the Copper type.
        Files.writeString(dir.resolve("config/x_x/armor_changer.json"), "[" + String.join(",",
                rule("iron_chestplate", true, "Diamond", "minecraft:protection=4", "none"),
                rule("diamond_chestplate", true, "Iron", "minecraft:protection=4", "none"),
                rule("iron_helmet", false, "Gold", "none", "none"),
                rule("golden_boots", true, "Leather", "none", "minecraft:generic.armor,2.0,0,feet"),
                rule("iron_leggings", true, "Copper", "none", "none")) + "]");
        TestGame game = boot();
        assertTrue(game.frame().contains(hud("diamond_chestplate", PROT)));
        game.run("hold minecraft:diamond_chestplate minecraft:protection 4");
        assertTrue(game.frame().contains(hud("iron_chestplate", PROT)));
        // The rule asks for protection=4, so a level-3 chestplate matches nothing and is drawn as
        // held.
        game.run("hold minecraft:iron_chestplate minecraft:protection 3");
        assertTrue(game.frame().contains(hud("iron_chestplate", PROT.replace("4s", "3s"))));
        // The helmet's rule is disabled, so the helmet is unchanged.
        game.run("hold minecraft:iron_helmet");
        assertTrue(game.frame().contains(hud("iron_helmet", "")));
        game.run("hold minecraft:iron_leggings");
        // The Copper rule draws the leggings as leather leggings dyed with the rule's colour, 0.
        assertTrue(game.frame().contains(hud("leather_leggings", " {display:{color:0}}")));
        openPanel(game);
        game.click("[Adjust Items]", 0);
        String frame = game.frame();
        assertTrue(frame.contains("item minecraft:iron_chestplate gui 110 74 scale 1" + PROT));
        // The attribute text name,amount,operation,slot becomes one AttributeModifiers entry on
        // the listed item.
        assertTrue(frame.contains("item minecraft:golden_boots gui 110 146 scale 1 {AttributeModifiers:[{AttributeName:"
                + "\"minecraft:generic.armor\",Amount:2.0d,Operation:0,Slot:\"feet\"}]}"));
        // Empty settings leave the module off, so the same rules file changes nothing.
        TestGame.writeSettings(dir, "{}");
        game = new TestGame(dir);
        game.run("world Steve", "hold minecraft:iron_chestplate minecraft:protection 4");
        assertTrue(game.frame().contains(hud("iron_chestplate", PROT)));
    }

    @Test
    void wornHelmetIsDrawnAsItsDyedAndTrimmedLeatherRuleWhileTheModuleIsOn() throws Exception {
        Files.createDirectories(dir.resolve("config/x_x"));
        Files.writeString(dir.resolve("config/x_x/armor_changer.json"), "[" + rule("iron_helmet", true, "Leather", "none", "none")
                .replace("\"color\": 0, \"trim\": false, \"trimColor\": 0", "\"color\": -32768, \"trim\": true, \"trimColor\": -65536") + "]");
        String[] wear = {"wear head minecraft:iron_helmet", "perspective", "frame"};
        String head = "armor head minecraft:leather_helmet texture minecraft:textures/models/armor/leather_layer_1";
        // The dyed base layer takes the rule colour and the overlay layer stays white. The trim
        // line takes trimColor.
        assertTrue(boot().run(wear).contains(head + ".png #FFFF8000\n" + head + "_overlay.png #FFFFFFFF\n"
                + "trim head minecraft:leather_helmet pattern minecraft:coast material minecraft:quartz #FFFF0000\n"));
        TestGame.writeSettings(dir, "{}");
        TestGame game = new TestGame(dir);
        game.run("world Steve");
        assertTrue(game.run(wear).contains("\narmor head minecraft:iron_helmet texture minecraft:textures/models/armor/iron_layer_1.png #FFFFFFFF\n"));
    }
}
