/*
 * Exercises the custom sky module, which copies a chosen sky from
 * config/x_x/custom_sky/sky_variants into the world0 sky folder of the mod's own resource pack and
 * then reloads resources. The BeforeEach step lays out two variants: a single image, and a folder
 * that holds one. The world0 helpers read back what the pack holds after each step. The tests
 * cover choosing a sky in the panel, picking up edits or deletion of the source, applying a saved
 * choice at start, and copying a properties file together with the texture it names.
 */
package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CustomSkyTest {
    @TempDir
    Path dir;
    Path variants;

    @BeforeEach
    void skies() throws Exception {
        variants = dir.resolve("config/x_x/custom_sky/sky_variants");
        TestGame.png(variants.resolve("sunset.png"), 4, 2);
        TestGame.png(variants.resolve("stars/stars.png"), 2, 2);
    }

    private Path world0(String file) {
        return dir.resolve("resourcepacks/x_x/assets/minecraft/optifine/sky/world0").resolve(file);
    }

    private List<String> world0() throws Exception {
        // Files.list throws when the folder is missing, so the empty-list checks also expect
        // world0 itself to remain after a sky is cleared; only top-level names are listed, sorted.
        try (Stream<Path> files = Files.list(world0(""))) {
            return files.map(f -> f.getFileName().toString()).sorted().toList();
        }
    }

    @Test
    void panelChoosesSkiesIntoThePackPicksUpEditsAndDisablingClears() throws Exception {
        TestGame game = new TestGame(dir);
        game.run("world Steve");
        game.openGui();
        game.click("Misc", 0);
        // Scrolling down brings CustomSky into reach in the Misc column; button 0 on its name
        // toggles the module and button 1 opens its panel.
        game.run("scroll 200 150 -10");
        game.click("CustomSky", 0);
        game.click("CustomSky", 1);
        game.click("Smooth", 0);
        game.click("[Choose Sky]", 0);
        String list = game.frame();
        for (String row : new String[] {"Default (texture pack sky)", "stars (folder)", "sunset"}) {
            assertNotNull(TestGame.textAt(list, row), row);
        }
        assertTrue(game.click("sunset", 0).contains("resources reloaded"));
        assertEquals(List.of("custom_sky.properties", "sunset.png"), world0());
        assertTrue(Files.readString(world0("custom_sky.properties")).startsWith("source=sunset.png\n"));
        // The 4x2 preview is registered once and drawn at 36x18, keeping its 2:1 shape; the next
        // frame reuses it without registering it again.
        assertTrue(game.frame().contains("texture registered x_x:sky_preview_1 4x2\ntexture x_x:sky_preview_1 276 121 36x18"));
        assertFalse(game.frame().contains("texture registered"));
        // With the source unchanged, 60 ticks pass without a reload. After the image is rewritten
        // at 8x4, the next 60 ticks release the old preview, copy the file again and register a
        // new preview under the next number.
        assertFalse(game.run("tick 60").contains("resources reloaded"));
        TestGame.png(variants.resolve("sunset.png"), 8, 4);
        String edited = game.run("tick 60");
        assertTrue(edited.contains("texture released x_x:sky_preview_1") && edited.contains("resources reloaded"));
        assertEquals(8, ImageIO.read(world0("sunset.png").toFile()).getWidth());
        assertTrue(game.frame().contains("texture registered x_x:sky_preview_2 8x4"));
        game.click("stars (folder)", 0);
        // A folder variant brings its own image and writes a properties file named after the
        // folder, replacing the sunset files.
        assertEquals(List.of("stars.png", "stars.properties"), world0());
        assertTrue(game.click("Default (texture pack sky)", 0).contains("resources reloaded"));
        assertEquals(List.of(), world0());
        game.click("sunset", 0);
        game.click("< Back", 0);
        // Turning the module off clears world0 but keeps the selection, which is still saved as
        // sunset.
        assertTrue(game.click("CustomSky", 0).contains("resources reloaded"));
        assertEquals(List.of(), world0());
        game.run("quit");
        assertTrue(game.saved("CustomSky").getAsJsonObject("boolean").get("Smooth").getAsBoolean());
        assertEquals("sunset", game.saved("CustomSky").getAsJsonObject("string").get("selectedSkyId").getAsString());
    }

    @Test
    void savedSkyIsAppliedAtStartAndClearedOnceItsFileIsGone() throws Exception {
        TestGame.writeSettings(dir, "{\"CustomSky\": {\"enabled\": true, \"string\": {\"selectedSkyId\": \"sunset\"}}}");
        TestGame game = new TestGame(dir);
        game.run("world Steve");
        assertEquals(List.of("custom_sky.properties", "sunset.png"), world0());
        Files.delete(variants.resolve("sunset.png"));
        assertTrue(game.run("tick 60").contains("resources reloaded"));
        assertEquals(List.of(), world0());
    }

    @Test
    void optifineSkyKeepsItsSourceTextureWhereItsPropertiesNameIt() throws Exception {
        TestGame.png(variants.resolve("skies/night.png"), 2, 2);
        Files.writeString(variants.resolve("night.properties"), "source=skies/night.png\n");
        TestGame.writeSettings(dir, "{\"CustomSky\": {\"enabled\": true, \"string\": {\"selectedSkyId\": \"night\"}}}");
        new TestGame(dir).run("world Steve");
        assertEquals("source=skies/night.png\n", Files.readString(world0("night.properties")));
        assertTrue(Files.isRegularFile(world0("skies/night.png")));
    }
}
