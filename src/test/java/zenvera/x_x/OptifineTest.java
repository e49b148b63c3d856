/*
 * Tests the Optifine module, which reads CIT properties from every enabled resource pack when
 * resources reload and draws worn armor with the textures they name. citPack builds a pack called
 * cits with one armor CIT file and its image, and enables that pack through options.txt before a
 * TestGame is made.
 */
package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OptifineTest {
    @TempDir
    Path dir;

    /** The enabled pack "cits", whose CIT file gives the diamond chestplate's layer 1 the texture diamond_1. */
    private Path citPack() throws Exception {
        Path cit = dir.resolve("resourcepacks/cits/assets/minecraft/optifine/cit/armor");
        Files.createDirectories(cit);
        Files.writeString(cit.resolve("diamond.properties"), "type=armor\nitems=diamond_chestplate\ntexture.diamond_layer_1=diamond_1\n");
        TestGame.png(cit.resolve("diamond_1.png"), 2, 2);
        Files.writeString(dir.resolve("options.txt"), "resourcePacks:[\"vanilla\",\"file/cits\"]\n");
        return cit;
    }

    @Test
    void enablingReloadsWithTheCitFilesOfEveryPackAndDisablingReloadsWithout() throws Exception {
        Path cit = citPack();
        TestGame game = new TestGame(dir);
        assertFalse(game.run("world Steve").contains("resource opened"));
        // The mod's own pack has its CIT folder from the start, for files of one's own.
        Path own = dir.resolve("resourcepacks/x_x/assets/minecraft/optifine/cit/own.properties");
        Files.writeString(own, "type=armor\nitems=iron_helmet\ntexture=iron\n");
        game.openGui();
        game.click("Misc", 0);
        game.run("scroll 200 150 -10");
        String on = game.click("Optifine", 0);
        // Turning the module on reloads the packs in options order with the mod's own pack last,
        // opening each pack's properties files but not the image they name.
        assertTrue(on.contains("resources reloaded: vanilla, file/cits, file/x_x"));
        assertTrue(on.contains("resource opened file/cits " + cit.resolve("diamond.properties")));
        assertTrue(on.contains("resource opened file/x_x " + own));
        assertFalse(on.contains("diamond_1.png"));
        // Each later reload reads the files again while the module is on; turning it off reloads
        // without opening any.
        assertTrue(game.run("reload").contains("resource opened file/cits"));
        String off = game.click("Optifine", 0);
        assertTrue(off.contains("resources reloaded") && !off.contains("resource opened"));
    }

    @Test
    void wornChestplateIsDrawnWithItsCitTextureUntilTheModuleIsTurnedOff() throws Exception {
        citPack();
        TestGame.writeSettings(dir, "{\"Optifine\": {\"enabled\": true}}");
        TestGame game = new TestGame(dir);
        String armor = "armor chest minecraft:diamond_chestplate texture minecraft:";
        // In third person the worn chestplate uses the CIT image at its path under
        // optifine/cit/armor; once the module is off, the usual diamond layer 1 texture returns.
        assertTrue(game.run("world Steve", "wear chest minecraft:diamond_chestplate", "perspective", "frame")
                .contains(armor + "optifine/cit/armor/diamond_1.png #FFFFFFFF\n"));
        game.openGui();
        game.click("Misc", 0);
        game.run("scroll 200 150 -10");
        game.click("Optifine", 0);
        assertTrue(game.frame().contains(armor + "textures/models/armor/diamond_layer_1.png #FFFFFFFF\n"));
    }
}
