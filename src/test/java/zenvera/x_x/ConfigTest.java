/*
 * Checks that module settings of every kind in the settings file reach the running game and are
 * written back when it quits. Each test writes settings into a temporary folder through
 * TestGame.writeSettings before it builds a TestGame on that folder. run drives the game with text
 * commands, frame returns the drawn output as text, and saved reads a module's section back after
 * quit.
 */
package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigTest {
    @TempDir
    Path dir;

    @Test
    void eachSettingKindIsReadAtStartAndWrittenAtStop() throws Exception {
        // Scoreboard's Shown holds an object instead of a boolean, and the other modules in the
        // file are still expected to load.
        TestGame.writeSettings(dir, """
                {"Scoreboard": {"boolean": {"Shown": {}}},
                 "ClickGui": {"enabled": true},
                 "Crosshair": {"enabled": true, "key": 75, "boolean": {"Center": false}},
                 "SwingSpeed": {"number": {"Speed": 99}},
                 "KillEffects": {"mode": {"Style": "Armor Stand"}},
                 "HitBoxes": {"color": {"Color": "#80FF0000"}},
                 "NickHider": {"string": {"Name": "Alex"}}}""");
        TestGame game = new TestGame(dir);
        game.run("world Steve");
        // With Center false the crosshair sprite sits at y 112; HudModulesTest, using the default,
        // expects 113.
        assertTrue(game.frame().contains("texture minecraft:textures/gui/icons.png 206 112 15x15"));
        game.openGui();
        game.run("quit");
        // ClickGui was loaded as on and opened just before quit, yet it is expected to be written
        // as off.
        assertFalse(game.saved("ClickGui").get("enabled").getAsBoolean());
        JsonObject crosshair = game.saved("Crosshair");
        assertTrue(crosshair.get("enabled").getAsBoolean());
        assertEquals(75, crosshair.get("key").getAsInt());
        assertFalse(crosshair.getAsJsonObject("boolean").get("Center").getAsBoolean());
        // The saved Speed of 99 comes back as 10.0, so an out-of-range number is held to its limit
        // before it is written.
        assertEquals(10.0, game.saved("SwingSpeed").getAsJsonObject("number").get("Speed").getAsDouble());
        assertEquals("Armor Stand", game.saved("KillEffects").getAsJsonObject("mode").get("Style").getAsString());
        assertEquals("#80FF0000", game.saved("HitBoxes").getAsJsonObject("color").get("Color").getAsString());
        assertEquals("Alex", game.saved("NickHider").getAsJsonObject("string").get("Name").getAsString());
    }

    @Test
    void modulesLoadedAsEnabledGetTheirStartupHook() throws Exception {
        TestGame.writeSettings(dir, "{\"ChatToggle\": {\"enabled\": true}}");
        TestGame game = new TestGame(dir);
        game.run("world Steve", "chat hello");
        String frame = game.frame();
        // Loaded as on, the module hides chat from the start, with the same colours a key toggle
        // gives in HudModulesTest.
        assertTrue(frame.contains("text \"hello\" 4 192 #19FFFFFF"));
        assertTrue(frame.contains("fill 0 191 328 200 #00000000"));
    }
}
