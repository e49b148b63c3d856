/*
 * Tests the ItemSwitch module, which writes a chosen texture variant for an item into the mod's
 * own resource pack and, in model mode, a model file as well. variant writes a file under
 * config/x_x/item_variants whose bytes are just its name, so reading the packed texture shows
 * which variant was copied. addHeldSword goes through the click GUI to add the held sword and open
 * its item list. The tests then watch the texture and model paths appear and vanish.
 */
package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ItemSwitchTest {
    @TempDir
    Path dir;

    private Path texture() {
        return dir.resolve("resourcepacks/x_x/assets/minecraft/textures/item/diamond_sword.png");
    }

    private Path model() {
        return dir.resolve("resourcepacks/x_x/assets/minecraft/models/item/diamond_sword.json");
    }

    private void variant(String name) throws Exception {
        Files.createDirectories(dir.resolve("config/x_x/item_variants"));
        Files.writeString(dir.resolve("config/x_x/item_variants/" + name + ".png"), name);
    }

    /** Holds the sword, turns ItemSwitch on in the click GUI, adds the sword in its panel and opens its list. */
    private TestGame addHeldSword() {
        TestGame game = new TestGame(dir);
        game.run("world Steve", "hold minecraft:diamond_sword");
        game.openGui();
        game.click("Items", 0);
        // Button 0 turns the module on and button 1 opens its panel.
        game.click("ItemSwitch", 0);
        game.click("ItemSwitch", 1);
        game.click("[Add Held Item]", 0);
        game.click("[Edit Items]", 0);
        return game;
    }

    @Test
    void chosenVariantIsPackedUntilTheItemOrModuleIsOffAndSurvivesARestart() throws Exception {
        variant("red");
        TestGame game = addHeldSword();
        assertTrue(game.click("Texture: default", 0).contains("resources reloaded: vanilla, file/x_x"));
        // Choosing a variant reloads resources with the mod's pack listed, and it copies the
        // variant's bytes into the sword's texture path.
        assertEquals("red", Files.readString(texture()));
        game.click("Enabled", 0);
        assertFalse(Files.exists(texture()));
        game.click("Enabled", 0);
        assertTrue(Files.exists(texture()));
        game.click("< Back", 0);
        game.click("ItemSwitch", 0);
        assertFalse(Files.exists(texture()));
        game.click("ItemSwitch", 0);
        game.run("quit");
        // The packed texture is deleted after quit, so the check below shows it is written again
        // from the saved choice at start.
        Files.delete(texture());
        new TestGame(dir).run("world Steve");
        assertEquals("red", Files.readString(texture()));
    }

    @Test
    void modelModeTakesTheAlignedVariantAndModelSourceTheHeldItemsModel() throws Exception {
        variant("red");
        variant("red_aligned");
        TestGame game = addHeldSword();
        game.click("Texture: default", 0);
        game.click("Model Mode", 0);
        // Model Mode swaps in the _aligned file of the chosen variant.
        assertEquals("red_aligned", Files.readString(texture()));
        game.run("hold minecraft:stick");
        game.click("Model Source: minecraft:diamond_sword", 0);
        // The model takes the held stick's model as its parent and points layer0 at the sword's
        // texture.
        assertEquals("{\"parent\":\"minecraft:item/stick\",\"textures\":{\"layer0\":\"minecraft:item/diamond_sword\"}}\n",
                Files.readString(model()));
        game.click("Texture: red", 0);
        // Cycling on from red returns to default, since red_aligned is not offered as a choice of
        // its own; the model then keeps only its parent.
        assertNotNull(TestGame.textAt(game.frame(), "Texture: default"));
        assertFalse(Files.exists(texture()));
        assertEquals("{\"parent\":\"minecraft:item/stick\"}\n", Files.readString(model()));
        game.click("Remove Item", 0);
        assertFalse(Files.exists(model()));
        assertNotNull(TestGame.textAt(game.frame(), "No items added yet."));
    }
}
