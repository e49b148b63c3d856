/*
 * Drives the click GUI through text commands and checks the labels, positions and fills it draws,
 * plus the settings written on close. Each test starts in a world with the GUI open. Clicks find
 * rows by their label: button 0 toggles a module and button 1 opens its settings. Escape, key 256,
 * closes the GUI and writes settings.json, which saved() reads back per module.
 */
package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClickGuiTest {
    @TempDir
    Path dir;
    TestGame game;

    @BeforeEach
    void openGui() {
        game = new TestGame(dir);
        game.run("world Steve");
        game.openGui();
    }

    private boolean shows(String label) {
        // textAt gives the label's position or null, so this only checks that the label was drawn.
        return TestGame.textAt(game.frame(), label) != null;
    }

    @Test
    void escapeClosesTheGuiAndSavesOnlyWhatChanged() throws Exception {
        assertTrue(shows("x_x"));
        game.run("key 256", "release 256");
        assertFalse(shows("x_x"));
        // Closing with nothing changed writes no settings file.
        assertFalse(Files.exists(game.config("settings.json")));
        game.openGui();
        game.click("SwingFix", 0);
        game.run("key 256", "release 256");
        assertTrue(game.saved("SwingFix").get("enabled").getAsBoolean());
        // ClickGui is saved as disabled even though it was open.
        assertFalse(game.saved("ClickGui").get("enabled").getAsBoolean());
    }

    @Test
    void tabsSwitchAndRowClicksToggleOrOpenSettings() throws Exception {
        game.click("HUD", 0);
        assertTrue(shows("Crosshair"));
        assertFalse(shows("SwingFix"));
        game.click("Crosshair", 0);
        game.click("Crosshair", 1);
        game.click("Center", 0);
        // The key press alone, without its release, closes the GUI and saves.
        game.run("key 256");
        assertTrue(game.saved("Crosshair").get("enabled").getAsBoolean());
        // The click on Center turned it off.
        assertFalse(game.saved("Crosshair").getAsJsonObject("boolean").get("Center").getAsBoolean());
    }

    @Test
    void theOpenSettingsPanelReopensAfterEscape() {
        game.click("SwingSpeed", 1);
        game.run("key 256", "release 256");
        game.openGui();
        // Reopening shows SwingSpeed's settings without clicking its row again.
        assertTrue(shows("Speed: 5.0"));
    }

    @Test
    void sliderFollowsClickDragAndScrollWithinItsRange() {
        game.click("SwingSpeed", 1);
        int[] label = TestGame.textAt(game.frame(), "Speed: 5.0");
        int x = label[0] + 65;
        // The slider track lies 11 below the label. Clicking 65 to the right sets 5.3, and
        // dragging 200 further stops at the top of the range, 10.0.
        int y = label[1] + 11;
        game.run("click " + x + " " + y + " 0");
        assertTrue(shows("Speed: 5.3"));
        game.run("drag " + (x + 200) + " " + y + " 0");
        assertTrue(shows("Speed: 10.0"));
        // Scrolling up while at 10.0 leaves the value at the top of the range.
        game.run("release " + (x + 200) + " " + y + " 0", "scroll " + x + " " + y + " 3");
        assertTrue(shows("Speed: 10.0"));
        // Two notches down give 9.8, so one notch moves the value by 0.1.
        game.run("scroll " + x + " " + y + " -2");
        assertTrue(shows("Speed: 9.8"));
    }

    @Test
    void modeCyclesForwardAndBackWithWrapAround() {
        game.click("Misc", 0);
        game.run("scroll 200 150 -10");
        game.click("KillEffects", 1);
        // A left click goes from Totem to Armor Stand and on round to Totem. The right click at
        // 765 steps back from Totem to Armor Stand.
        game.click("Style: Totem", 0);
        game.click("Style: Armor Stand", 0);
        assertTrue(shows("Style: Totem"));
        game.click("Style: Totem", 1);
        assertTrue(shows("Style: Armor Stand"));
    }

    @Test
    void keyBindCapturesKeysAndMouseButtonsAndEscapeOrDeleteClears() {
        game.click("HUD", 0);
        game.click("ChatToggle", 1);
        game.click("Key: None", 0);
        assertTrue(shows("Key: ..."));
        // Key 75 binds as K. The middle click, button 2, is stored as a mouse bind and shown as
        // Mouse 3.
        game.run("key 75", "release 75");
        game.click("Key: K", 0);
        game.run("click 5 5 2", "release 5 5 2");
        assertTrue(shows("Key: Mouse 3"));
        game.click("Key: Mouse 3", 0);
        // Escape while a key is being captured clears the bind and leaves the GUI open, since x_x
        // is still shown.
        game.run("key 256", "release 256");
        assertTrue(shows("Key: None"));
        assertTrue(shows("x_x"));
        game.click("Key: None", 0);
        game.run("key 75", "release 75");
        game.click("Key: K", 0);
        // Delete, key 261, also clears the bind.
        game.run("key 261", "release 261");
        assertTrue(shows("Key: None"));
    }

    @Test
    void textEditTypesDeletesAndKeepsTheMaximumLength() {
        game.click("NickHider", 1);
        game.click("Name: ...", 0);
        game.run("type Alexander");
        assertTrue(shows("Name: Alexander_"));
        // Backspace drops the trailing r and Enter ends the edit, removing the typing underscore.
        game.run("key 259", "release 259", "key 257", "release 257");
        assertTrue(shows("Name: Alexande"));
        game.click("Name: Alexande", 0);
        // Appending makes the 20-character AlexanderTheGreatest, of which only the first 16 are
        // kept.
        game.run("type rTheGreatest");
        assertTrue(shows("Name: AlexanderTheGrea_"));
    }

    @Test
    void colourPickerPartsChangeOnlyTheirOwnPart() {
        game.run("scroll 200 150 -10");
        game.click("HitBoxes", 1);
        int[] label = TestGame.textAt(game.frame(), "Color");
        int cx = label[0];
        int svY = label[1] + 10;
        // HitBoxes starts at #B4FFFF00. The swatch is read from the fill drawn beside the label.
        assertEquals("#B4FFFF00", swatch(cx, label[1]));
        // A click on the bar under the square changes only the hue, from yellow to blue, and keeps
        // alpha B4.
        game.run("click " + (cx + 86) + " " + (svY + 48 + 4) + " 0", "release 0 0 0");
        assertEquals("#B40000FF", swatch(cx, label[1]));
        // A click on the bar to the right sets alpha to FF and leaves the colour as it was.
        game.run("click " + (cx + 129) + " " + (svY + 59 + 5) + " 0", "release 0 0 0");
        assertEquals("#FF0000FF", swatch(cx, label[1]));
        // Dragging past the square's top-left corner stops at full brightness with no saturation,
        // which is white.
        game.run("click " + (cx + 1) + " " + (svY + 1) + " 0", "drag " + (cx - 20) + " " + (svY - 20) + " 0");
        assertEquals("#FFFFFFFF", swatch(cx, label[1]));
        // Dragging far right along the top gives full saturation at the kept hue, pure blue again.
        game.run("drag " + (cx + 200) + " " + (svY - 20) + " 0");
        assertEquals("#FF0000FF", swatch(cx, label[1]));
    }

    /** The colour of the swatch drawn beside the colour setting's label. */
    private String swatch(int labelX, int labelY) {
        // The swatch fill starts 119 right of the label and 1 below it. With (?m), ^ matches the
        // start of each frame line.
        Matcher m = Pattern.compile("(?m)^fill " + (labelX + 119) + " " + (labelY + 1) + " \\S+ \\S+ (#\\w+)").matcher(game.frame());
        assertTrue(m.find());
        return m.group(1);
    }

    @Test
    void windowAndPanelDragWindowResizeAndListScroll() {
        // Dragging the title bar by 50 right and 10 down moves the x_x title to 254 45.
        game.run("click 150 30 0", "drag 200 40 0", "release 200 40 0");
        assertArrayEquals(new int[] {254, 45}, TestGame.textAt(game.frame(), "x_x"));
        // Dragging the corner at 375 222 up and left resizes the window, and the title moves from
        // 254 to 242.
        game.run("click 375 222 0", "drag 355 200 0", "release 355 200 0");
        assertArrayEquals(new int[] {242, 45}, TestGame.textAt(game.frame(), "x_x"));
        assertArrayEquals(new int[] {178, 109}, TestGame.textAt(game.frame(), "SwingSpeed"));
        // One notch down moves the module list up by 16.
        game.run("scroll 200 150 -1");
        assertArrayEquals(new int[] {178, 93}, TestGame.textAt(game.frame(), "SwingSpeed"));
        game.click("SwingSpeed", 1);
        int[] speed = TestGame.textAt(game.frame(), "Speed: 5.0");
        // The drag starts 20 above the Speed label and moves the settings panel with it, 10 right
        // and 30 down.
        game.run("click " + (speed[0] + 5) + " " + (speed[1] - 20) + " 0", "drag " + (speed[0] + 15) + " " + (speed[1] + 10) + " 0");
        assertArrayEquals(new int[] {speed[0] + 10, speed[1] + 30}, TestGame.textAt(game.frame(), "Speed: 5.0"));
    }
}
