/*
 * Covers the DropSettings module, which changes how dropped items are drawn on the ground: a
 * global scale slider, a camera-facing 2D mode, and per-item scales kept in a list. panel opens
 * the module's panel in the Items column. slide drives the slider with raw pointer commands placed
 * relative to its label. drawn matches an item's ground line in a frame whatever its yaw. Settings
 * persist in config/x_x/drop_settings.json, which the last test writes directly.
 */
package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DropSettingsTest {
    @TempDir
    Path dir;

    /** Opens the DropSettings panel, first turning the module on when asked. */
    private TestGame panel(boolean enable) {
        TestGame game = new TestGame(dir);
        game.run("world Steve");
        game.openGui();
        game.click("Items", 0);
        // Button 0 on the name toggles the module and button 1 opens its panel; the toggle is
        // skipped when the settings written beforehand should stay off.
        if (enable) game.click("DropSettings", 0);
        game.click("DropSettings", 1);
        return game;
    }

    /** Presses the scale slider at the first offset from its track's start, drags through the rest, then releases. */
    private static void slide(TestGame game, String label, int... xs) {
        int[] at = TestGame.textAt(game.frame(), label);
        // The track is taken to start at the label's x and to lie 11 px below its text position,
        // so every offset is measured from the label's left edge.
        int y = at[1] + 11;
        game.run("click " + (at[0] + xs[0]) + " " + y + " 0");
        for (int i = 1; i < xs.length; i++) {
            game.run("drag " + (at[0] + xs[i]) + " " + y + " 0");
            // A frame is drawn after each drag, so every pointer position is rendered before the
            // next move.
            game.frame();
        }
        game.run("release " + (at[0] + xs[xs.length - 1]) + " " + y + " 0");
    }

    private static boolean drawn(String frame, String item, String scale) {
        // Any integer yaw is accepted, so one check serves both upright and 2D drops.
        return Pattern.compile("(?m)^item minecraft:" + item + " ground scale " + scale + " yaw -?\\d+$").matcher(frame).find();
    }

    @Test
    void dropsAreScaledOrCameraFacingAndCustomScalesWinAcrossARestart() {
        TestGame game = panel(true);
        game.run("drop minecraft:diamond 1", "drop minecraft:stick 1");
        // 80 px along the track reads 5.0x, and drops are drawn at half the slider value, 2.5.
        slide(game, "Scale: 1.0x", 80);
        String frame = game.frame();
        assertNotNull(TestGame.textAt(frame, "Scale: 5.0x"));
        assertTrue(drawn(frame, "diamond", "2.5") && drawn(frame, "stick", "2.5"));
        game.click("2D Drops", 0);
        assertTrue(game.frame().contains("item minecraft:diamond ground scale 2.5 yaw 180\n"));
        game.run("hold minecraft:diamond");
        // The held diamond is stored at the current 5.0x, so moving the slider back to its start
        // changes only the stick, to 0.5.
        game.click("[Add Held Item]", 0);
        slide(game, "Scale: 5.0x", 0);
        frame = game.frame();
        assertTrue(frame.contains("item minecraft:diamond ground scale 2.5 yaw 180\n"));
        assertTrue(frame.contains("item minecraft:stick ground scale 0.5 yaw 180\n"));
        game.run("quit");
        game = new TestGame(dir);
        game.run("world Steve", "drop minecraft:diamond 1", "drop minecraft:stick 1");
        frame = game.frame();
        assertTrue(frame.contains("item minecraft:diamond ground scale 2.5 yaw 180\n"));
        assertTrue(frame.contains("item minecraft:stick ground scale 0.5 yaw 180\n"));
    }

    @Test
    void sliderFollowsOnlyAHeldPointerAndListScrollsStayInRangeOrAClickRemoves() {
        TestGame game = panel(true);
        game.run("drop minecraft:diamond 1", "hold minecraft:diamond");
        // Offsets 10, 400 and 170 end at 9.5x, where the pointer lets go; the later drag with no
        // button held leaves the value there.
        slide(game, "Scale: 1.0x", 10, 400, 170);
        game.run("drag 0 0 0");
        assertNotNull(TestGame.textAt(game.frame(), "Scale: 9.5x"));
        game.click("[Add Held Item]", 0);
        slide(game, "Scale: 9.5x", 0);
        game.click("[Custom Items]", 0);
        int[] row = TestGame.textAt(game.frame(), "diamond: 9.5x");
        String at = (row[0] + 2) + " " + (row[1] + 4);
        // Each scroll step moves the row by 0.1. Seven steps up from 9.5 stop at the 10.0 limit,
        // two steps down give 9.8, and the item is drawn at 4.9.
        for (int i = 0; i < 7; i++) game.run("scroll " + at + " 1");
        game.run("scroll " + at + " -1", "scroll " + at + " -1");
        String frame = game.frame();
        assertNotNull(TestGame.textAt(frame, "diamond: 9.8x"));
        assertTrue(drawn(frame, "diamond", "4.9"));
        // Clicking the row removes it, so the diamond falls back to the global scale, now at the
        // track's start and drawn at 0.5.
        game.run("click " + at + " 0", "release " + at + " 0");
        frame = game.frame();
        assertNotNull(TestGame.textAt(frame, "No items added yet."));
        assertTrue(drawn(frame, "diamond", "0.5"));
    }

    @Test
    void savedSettingsAreClampedOnLoadAndApplyOnlyWhileTheModuleIsOn() throws Exception {
        Files.createDirectories(dir.resolve("config/x_x"));
        Files.writeString(dir.resolve("config/x_x/drop_settings.json"),
                "{\"enabled\": false, \"enable2D\": true, \"scale\": 500, \"customItems\": {\"stick\": 30}}");
        TestGame game = panel(false);
        game.run("drop minecraft:diamond 1", "drop minecraft:stick 1");
        String frame = game.frame();
        // The saved scale of 500 loads as 10.0x. While the module is off, both items still draw at
        // 0.5; turning it on gives the diamond 5 and the stick, from its saved 30, 1.5.
        assertNotNull(TestGame.textAt(frame, "Scale: 10.0x"));
        assertTrue(drawn(frame, "diamond", "0.5") && drawn(frame, "stick", "0.5"));
        game.click("DropSettings", 0);
        frame = game.frame();
        assertTrue(drawn(frame, "diamond", "5") && drawn(frame, "stick", "1.5"));
    }
}
