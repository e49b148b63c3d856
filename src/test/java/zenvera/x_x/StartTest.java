/*
 * Boots a fresh game and checks that joining a world reloads resources with the mod's pack after
 * vanilla, that one tick draws the HUD icons texture at a fixed spot, and that quitting saves
 * settings.json with 37 top-level entries and leaves the pack's pack.mcmeta in the resourcepacks
 * folder.
 */
package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
    @TempDir
    Path dir;

    @Test
    void startsWithEveryModuleAndSavesThemAtQuit() throws Exception {
        TestGame game = new TestGame(dir);
        assertTrue(game.run("world Steve").contains("resources reloaded: vanilla, file/x_x"));
        game.run("tick");
        assertTrue(game.frame().contains("texture minecraft:textures/gui/icons.png 206 112 15x15"));
        assertTrue(game.run("quit").contains("stopped"));
        JsonObject saved = JsonParser.parseString(Files.readString(game.config("settings.json"))).getAsJsonObject();
        assertEquals(37, saved.size());
        assertTrue(Files.isRegularFile(dir.resolve("resourcepacks/x_x/pack.mcmeta")));
    }
}
