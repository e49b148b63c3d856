/*
 * Checks the HUD and name-tag modules by booting a game with a given settings string and reading
 * the text of a drawn frame. boot writes the settings before it builds the game and enters a
 * world, so each call starts a fresh game on the same folder with new settings. Frame lines carry
 * positions and eight-digit hex colours, so the assertions pin down exact placement, alpha and
 * which draw calls are present.
 */
package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HudModulesTest {
    @TempDir
    Path dir;

    private TestGame boot(String settings) throws Exception {
        TestGame.writeSettings(dir, settings);
        TestGame game = new TestGame(dir);
        game.run("world Steve");
        return game;
    }

    @Test
    void chatToggleHidesChatAndRestoresTheEarlierOpacities() throws Exception {
        TestGame game = boot("{\"ChatToggle\": {\"key\": 67}}");
        game.run("chat hello");
        // Tapping key 67 hides chat by setting the background alpha to 00 and the text alpha to
        // 19; a second tap brings back the 7F and FF values from before.
        game.tap(67);
        String hidden = game.frame();
        assertTrue(hidden.contains("fill 0 191 328 200 #00000000") && hidden.contains("text \"hello\" 4 192 #19FFFFFF"));
        game.tap(67);
        String shown = game.frame();
        assertTrue(shown.contains("fill 0 191 328 200 #7F000000") && shown.contains("text \"hello\" 4 192 #FFFFFFFF"));
    }

    @Test
    void crosshairCentresItsSpriteOnlyAndNoAnimationTintsUntilItEnds() throws Exception {
        TestGame game = boot("{\"Crosshair\": {\"enabled\": true, \"boolean\": {\"NoAnimation\": true}}}");
        String frame = game.frame();
        // NoAnimation tints the sprite 0.76 grey and resets the tint to 1.0 only after the two
        // 16x4 pieces drawn from the same texture, and no inverting blend is used.
        assertTrue(frame.contains("blend default\ntint 0.76 0.76 0.76 1.0\ntexture minecraft:textures/gui/icons.png 206 113 15x15"));
        // Centring moves only the 15x15 sprite, to y 113; the 16x4 piece below it stays at 205
        // 129.
        assertTrue(frame.contains("texture minecraft:textures/gui/icons.png 205 129 16x4 uv 36 94"));
        assertTrue(frame.contains("uv 52 94\nblend default\ntint 1.0 1.0 1.0 1.0"));
        assertFalse(frame.contains("blend ONE_MINUS_DST_COLOR"));
    }

    @Test
    void scoreboardHidesTheSidebarOrItsBackgroundAndNumberLines() throws Exception {
        TestGame game = boot("{\"Scoreboard\": {\"enabled\": true, \"boolean\": {\"Shown\": false}}}");
        game.run("score Kills 42");
        // Shown false removes the whole sidebar, title included.
        assertFalse(game.frame().contains("Sidebar"));
        game = boot("{\"Scoreboard\": {\"enabled\": true, \"boolean\": {\"No Background\": true}}}");
        game.run("score Kills 42");
        String frame = game.frame();
        assertTrue(frame.contains("text \"Kills\" 376 108 #FFFFFFFF") && frame.contains("text \"Sidebar\""));
        // No Background keeps the title and names but makes the fill fully transparent, and it
        // drops both the score numbers and the section-sign formatted line numbers.
        assertTrue(frame.contains("fill 374 108 426 117 #00000000"));
        assertFalse(frame.contains("text \"42\"") || frame.contains("\u00a7c"));
        game = boot("{}");
        game.run("score Kills 42");
        frame = game.frame();
        // With no settings, the sidebar keeps its 4C background, the 42 and the formatted line
        // number.
        assertTrue(frame.contains("fill 374 108 426 117 #4C000000") && frame.contains("text \"42\"") && frame.contains("text \"\u00a7c1\""));
    }

    @Test
    void nickHiderRenamesYouInTheTabListSidebarAndNameTagUnlessEmpty() throws Exception {
        TestGame game = boot("{\"NickHider\": {\"enabled\": true, \"string\": {\"Name\": \"Nick\"}},"
                + " \"NameTweaks\": {\"enabled\": true, \"boolean\": {\"Name Tag Ping\": false, \"Name In F5\": true}}}");
        game.run("score Steve", "key 258", "perspective");
        String frame = game.frame();
        // The replaced name is checked in the three places the method name lists: the label, the
        // row at 135 10 and the sidebar line at 376 114.
        assertTrue(frame.contains("label \"Nick\""));
        assertTrue(frame.contains("text \"Nick\" 135 10"));
        assertTrue(frame.contains("text \"Nick\" 376 114"));
        assertFalse(frame.contains("Steve\""));
        game = boot("{\"NickHider\": {\"enabled\": true}}");
        game.run("key 258");
        // With no Name set, the real name is kept.
        assertTrue(game.frame().contains("text \"Steve\" 135 10"));
    }

    @Test
    void nameInF5LabelsYouInThirdPersonOnly() throws Exception {
        TestGame game = boot("{\"NameTweaks\": {\"enabled\": true, \"boolean\": {\"Name In F5\": true}}}");
        game.run("perspective");
        // Name In F5 labels your own player, with a ping suffix, once the perspective is switched;
        // without it no label is drawn.
        assertTrue(game.frame().contains("label \"Steve [0ms]\""));
        game = boot("{\"NameTweaks\": {\"enabled\": true}}");
        game.run("perspective");
        assertFalse(game.frame().contains("label"));
    }

    @Test
    void tabPingAppendsThePingColouredOnceOnly() throws Exception {
        TestGame game = boot("{\"TabPing\": {\"enabled\": true}}");
        game.run("player Alex 142", "player Bo[9ms] 300", "key 258");
        String frame = game.frame();
        // The ping is appended once, with a coloured span. Bo[9ms] already ends in a bracketed
        // ping, so that name is left as it is.
        assertTrue(frame.contains("text \"Alex [142ms]\" {[142ms]#FFFF55}"));
        assertTrue(frame.contains("text \"Bo[9ms]\" 135 28"));
        game = boot("{\"TabPing\": {\"enabled\": true, \"boolean\": {\"Colour\": false}}}");
        game.run("player Alex 142", "key 258");
        // Colour false keeps the suffix but drops the span.
        assertTrue(game.frame().contains("text \"Alex [142ms]\" 135 19"));
    }

    @Test
    void nameTagsGetThePingInlineOrAboveAndTheOptimizerDropsTheBox() throws Exception {
        TestGame game = boot("{\"NameTweaks\": {\"enabled\": true}}");
        game.run("player Alex 42");
        // By default the ping sits inline in the name tag, over a 3F background.
        assertTrue(game.frame().contains("label \"Alex [42ms]\" {[42ms]#55FF55} -33 0 #20FFFFFF bg #3F000000 see_through"));
        game = boot("{\"NameTweaks\": {\"enabled\": true, \"boolean\": {\"Ping Above\": true}, \"number\": {\"Ping Above Offset\": -20}},"
                + " \"NameOptimizer\": {\"enabled\": true}}");
        game.run("player Alex 42");
        String frame = game.frame();
        // Ping Above moves the ping into its own label at the -20 offset, and NameOptimizer makes
        // both backgrounds 00.
        assertTrue(frame.contains("label \"[42ms]\" {[42ms]#55FF55} -18 -20 #20FFFFFF bg #00000000 see_through"));
        assertTrue(frame.contains("label \"Alex\" -12 0 #20FFFFFF bg #00000000 see_through"));
        game = boot("{\"NameTweaks\": {}}");
        game.run("player Alex 42");
        // NameTweaks present but not enabled leaves the plain name and its background.
        assertTrue(game.frame().contains("label \"Alex\" -12 0 #20FFFFFF bg #3F000000 see_through"));
    }

    @Test
    void noBlurStopsThePumpkinOverlayAndEffectIconsTheIcons() throws Exception {
        TestGame game = boot("{}");
        game.run("wear head minecraft:carved_pumpkin", "effect");
        String frame = game.frame();
        assertTrue(frame.contains("texture minecraft:textures/misc/pumpkinblur.png") && frame.contains("mob_effect/speed.png"));
        game = boot("{\"NoBlur\": {\"enabled\": true}, \"EffectIcons\": {\"enabled\": true}}");
        game.run("wear head minecraft:carved_pumpkin", "effect");
        frame = game.frame();
        // NoBlur removes the pumpkin overlay and EffectIcons removes the effect icons.
        assertFalse(frame.contains("pumpkinblur") || frame.contains("mob_effect"));
    }

    @Test
    void announcementsDrawTitlesSmallForAsLongAsTheGameWouldAndHiddenDrawsNothing() throws Exception {
        TestGame game = boot("{\"Announcements\": {\"enabled\": true}}");
        game.run("subtitle Second", "title First");
        String frame = game.frame();
        // Announcements draws titles without the default scale 4, at 198 60 for the title and 195
        // 78 for the subtitle.
        assertTrue(frame.contains("text \"First\" 198 60 #FFFFFFFF shadow"));
        assertTrue(frame.contains("text \"Second\" 195 78 #FFFFFFFF shadow"));
        assertFalse(frame.contains("scale 4"));
        game.run("tick 99");
        assertTrue(game.frame().contains("text \"First\""));
        // The title is still drawn after 99 ticks and is gone after the hundredth.
        game.run("tick");
        assertFalse(game.frame().contains("text \"First\""));
        game.run("title Again");
        // A new title does not bring back the earlier subtitle.
        assertFalse(game.frame().contains("Second"));
        game = boot("{\"Announcements\": {\"enabled\": true, \"boolean\": {\"Hidden\": true}}}");
        game.run("title First");
        assertFalse(game.frame().contains("First"));
        game = boot("{}");
        game.run("title First");
        // Without the module, the title is drawn at scale 4.
        assertTrue(game.frame().contains("text \"First\" 153.5 80 #FFFFFFFF scale 4 shadow"));
    }

    @Test
    void armorHudDrawsTheFourSlotsAboveTheHungerBar() throws Exception {
        TestGame game = boot("{\"ArmorHUD\": {\"enabled\": true}}");
        game.run("wear head minecraft:iron_helmet 82");
        String frame = game.frame();
        // Splitting gives two parts only when the helmet is drawn exactly once.
        assertEquals(2, frame.split("item minecraft:iron_helmet gui 233.4 185 scale 0.8", -1).length);
        assertTrue(frame.contains("fill 235 195.4 245.4 197 #FF000000"));
        // Each empty slot is a 12.8 px square (16 scaled by 0.8), and slots sit 14.8 px apart:
        // 233.4, 248.2, 263, then 277.8.
        assertTrue(frame.contains("fill 248.2 185 261 197.8 #30000000"));
        assertTrue(frame.contains("fill 277.8 185 290.6 197.8 #30000000"));
        game.run("air 100");
        // After air 100, the row moves 10 px up, from y 185 to 175.
        assertTrue(game.frame().contains("item minecraft:iron_helmet gui 233.4 175 scale 0.8"));
    }
}
