/*
 * Checks the skin-changing module end to end through TestGame. Image files in the game's
 * config/x_x/skins folder are listed in the GUI. A chosen skin is copied into the mod's resource
 * pack and drawn on you, while another player keeps the default texture. The choice survives a
 * restart, and disabling the module restores the default and deletes the packed copy. A choice
 * saved under the older settings key is applied at start and written back under the new key, then
 * dropped once its file is gone.
 */
package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SkinChangerTest {
    /**
     * The default texture, seen on every player without a chosen skin; Bob must keep it even while
     * you have one.
     */
    static final String OWN = "minecraft:textures/entity/player/wide/steve.png";

    @TempDir
    Path dir;

    private Path skin(String file) {
        return dir.resolve("config/x_x/skins").resolve(file);
    }

    private Path packed(String file) {
        return dir.resolve("resourcepacks/x_x/assets/x_x/textures/skin").resolve(file);
    }

    /** Starts the game with you and another player in view. */
    private TestGame boot() {
        TestGame game = new TestGame(dir);
        // The perspective command switches to third person, since a frame skips your own player in
        // first person and skinOf could not find Steve otherwise.
        game.run("world Steve", "player Bob 5", "perspective");
        return game;
    }

    private static String skinOf(TestGame game, String name) {
        // (?m) lets ^ and $ match at each line of the frame, so the skin is the last word on the
        // entity line of that player.
        Matcher m = Pattern.compile("(?m)^entity player " + name + " .* skin (\\S+)$").matcher(game.frame());
        assertTrue(m.find(), name);
        return m.group(1);
    }

    @Test
    void chosenSkinIsPackedAndDrawnOnYouSurvivesARestartAndGoesWhenDisabled() throws Exception {
        TestGame.png(skin("Alex 2.PNG"), 64, 64);
        TestGame.png(skin("zed.png"), 64, 32);
        Files.writeString(skin("notes.txt"), "not a skin");
        TestGame game = boot();
        game.openGui();
        game.click("SkinChanger", 0);
        game.click("SkinChanger", 1);
        game.click("[Choose Skin]", 0);
        String list = game.frame();
        assertNotNull(TestGame.textAt(list, "zed.png"));
        // Only images are offered: the text file is not listed, while the 64x32 zed.png is.
        assertNull(TestGame.textAt(list, "notes.txt"));
        assertTrue(game.click("Alex 2.PNG", 0).contains("resources reloaded"));
        // The packed copy is byte for byte the chosen file, renamed lower case with the space as
        // an underscore, so Alex 2.PNG becomes alex_2.png.
        assertArrayEquals(Files.readAllBytes(skin("Alex 2.PNG")), Files.readAllBytes(packed("alex_2.png")));
        assertEquals("x_x:textures/skin/alex_2.png", skinOf(game, "Steve"));
        assertEquals(OWN, skinOf(game, "Bob"));
        // Picking the same unchanged skin again reloads nothing; once the file is rewritten as
        // 8x8, picking it reloads and refreshes the copy.
        assertFalse(game.click("Alex 2.PNG", 0).contains("resources reloaded"));
        TestGame.png(skin("Alex 2.PNG"), 8, 8);
        assertTrue(game.click("Alex 2.PNG", 0).contains("resources reloaded"));
        assertArrayEquals(Files.readAllBytes(skin("Alex 2.PNG")), Files.readAllBytes(packed("alex_2.png")));
        game.run("quit");

        game = boot();
        assertEquals("x_x:textures/skin/alex_2.png", skinOf(game, "Steve"));
        game.openGui();
        // Button 0 on the module now disables it, which reloads resources, reverts Steve to the
        // default and removes the packed file.
        assertTrue(game.click("SkinChanger", 0).contains("resources reloaded"));
        assertEquals(OWN, skinOf(game, "Steve"));
        assertFalse(Files.exists(packed("alex_2.png")));
    }

    @Test
    void savedChoiceUnderTheOldKeyIsAppliedAtStartAndDroppedOnceItsFileIsGone() throws Exception {
        TestGame.png(skin("zed.png"), 64, 32);
        // Settings in the older form, with the skin under the key Selected Skin.
        TestGame.writeSettings(dir, "{\"SkinChanger\": {\"enabled\": true, \"string\": {\"Selected Skin\": \"zed.png\"}}}");
        TestGame game = boot();
        assertEquals("x_x:textures/skin/zed.png", skinOf(game, "Steve"));
        game.run("quit");
        // At quit the choice is saved under selectedSkinId.
        assertEquals("zed.png", game.saved("SkinChanger").getAsJsonObject("string").get("selectedSkinId").getAsString());

        Files.delete(skin("zed.png"));
        game = boot();
        assertEquals(OWN, skinOf(game, "Steve"));
        // With its source file deleted, the saved choice is not applied and nothing is packed.
        assertFalse(Files.exists(packed("zed.png")));
    }
}
