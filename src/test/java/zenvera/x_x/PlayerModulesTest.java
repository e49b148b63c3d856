/*
 * Tests modules that change how players swing, die, take hits and are shown, in a world with the
 * local player Steve and a second player Bob. boot writes the settings, builds the game, adds Bob
 * and applies the haste effect, so every swing length below is measured with haste in place. swing
 * reads the tick count from the output line that reports how long a swing lasted.
 */
package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlayerModulesTest {
    @TempDir
    Path dir;

    private TestGame boot(String settings) throws Exception {
        TestGame.writeSettings(dir, settings);
        TestGame game = new TestGame(dir);
        game.run("world Steve", "player Bob 5", "effect haste");
        return game;
    }

    private static int swing(TestGame game, String who) {
        String out = game.run("swing " + who);
        // The regex keeps only the digits after "lasted"; if no such line is printed, parseInt
        // fails on the whole output.
        return Integer.parseInt(out.replaceAll("(?s).*lasted (\\d+) ticks.*", "$1"));
    }

    @Test
    void swingFixPinsAndSwingSpeedScalesOnlyYourOwnSwing() throws Exception {
        TestGame game = boot("{}");
        // With haste and no modules, the swing lasts five ticks.
        assertEquals(5, swing(game, "Steve"));
        game = boot("{\"SwingFix\": {\"enabled\": true}}");
        // SwingFix pins both players' swings to 6 ticks, whatever the haste.
        assertEquals(6, swing(game, "Steve"));
        assertEquals(6, swing(game, "Bob"));
        game = boot("{\"SwingSpeed\": {\"enabled\": true, \"number\": {\"Speed\": 2.5}}}");
        // Speed 2.5 shortens your own swing to 2 ticks. At Speed 10 on top of SwingFix, your swing
        // becomes 12 ticks while Bob's stays at the pinned 6.
        assertEquals(2, swing(game, "Steve"));
        game = boot("{\"SwingSpeed\": {\"enabled\": true, \"number\": {\"Speed\": 10}}, \"SwingFix\": {\"enabled\": true}}");
        assertEquals(12, swing(game, "Steve"));
        assertEquals(6, swing(game, "Bob"));
    }

    @Test
    void noDeathAnimationKeepsDeadEntitiesUpright() throws Exception {
        TestGame game = boot("{}");
        game.run("kill Bob", "tick 5");
        // Without the module, a dead entity shows its death counter and is gone by 20 ticks; with
        // it, the entity still stands at dead 0 after 30 ticks.
        assertTrue(game.frame().contains("dead 5"));
        game.run("tick 15");
        assertFalse(game.frame().contains("Bob"));
        game = boot("{\"NoDeathAnimation\": {\"enabled\": true}}");
        game.run("kill Bob", "tick 30");
        assertTrue(game.frame().contains("entity player Bob at 2 0 0 yaw 0 dead 0"));
    }

    @Test
    void killEffectsPlayOnceForEntitiesYouHit() throws Exception {
        TestGame game = boot("{\"KillEffects\": {\"enabled\": true}}");
        game.run("player Carl 5");
        // Hits and ticks alone never spawn particles; only a kill does.
        for (int i = 0; i < 20; i++) assertFalse(game.run("attack Bob").contains("particles"));
        assertFalse(game.run("tick 20").contains("particles"));
        String kill = game.run("kill Bob");
        assertTrue(kill.contains("particles minecraft:totem_of_undying at Bob for 30"));
        // The number of split parts minus one gives exactly one totem sound.
        assertEquals(1, kill.split("sound minecraft:item.totem.use", -1).length - 1);
        // Carl was never attacked, so killing him prints nothing besides the command itself.
        assertEquals("kill Carl", game.run("kill Carl").trim());
        game = boot("{\"KillEffects\": {\"enabled\": true, \"mode\": {\"Style\": \"Armor Stand\"}}}");
        game.run("attack Bob", "kill Bob");
        assertTrue(game.frame().contains("entity armor_stand armor_stand at 2 0 0"));
        game.run("tick 10");
        // The armor stand rises one block in 10 ticks and is gone after 20.
        assertTrue(game.frame().contains("entity armor_stand armor_stand at 2 1 0"));
        game.run("tick 10");
        assertFalse(game.frame().contains("armor_stand"));
    }

    @Test
    void fakePlayerStandsAheadTakesHitsLocallyAndFollowsWorldChanges() throws Exception {
        TestGame game = boot("{\"FakePlayer\": {\"key\": 70}}");
        game.tap(70);
        game.run("tick 10");
        // The fake player appears 3 blocks ahead, turned by yaw 180.
        assertTrue(game.frame().contains("entity player FakePlayer at 0 0 3 yaw 180"));
        String hit = game.run("attack FakePlayer");
        // Hitting the fake player plays the hurt and strong-attack sounds locally and sends no
        // packet, while a hit on Bob still goes to the server.
        assertFalse(hit.contains("packet to server"));
        assertTrue(hit.contains("sound minecraft:entity.player.hurt") && hit.contains("sound minecraft:entity.player.attack.strong"));
        assertTrue(game.frame().contains("FakePlayer at 0 0 3 yaw 180 hurt 10"));
        assertTrue(game.run("attack Bob").contains("packet to server: attack Bob"));
        game.run("world Alex", "tick");
        // Changing world keeps the fake player at its spot; a second tap removes it.
        assertTrue(game.frame().contains("entity player FakePlayer at 0 0 3"));
        game.tap(70);
        assertFalse(game.frame().contains("FakePlayer"));
    }

    @Test
    void totemDisplayShowsTheTotemOncePerPressInGameHiddenOrScaled() throws Exception {
        TestGame game = boot("{\"TotemDisplay\": {\"enabled\": true, \"number\": {\"Display Key\": 84}}}");
        game.run("key 84", "tick");
        // The totem shows for 40 ticks counting the first, and only after a press made in the
        // world. At Scale 150, the size grows from 50 to 75.
        assertTrue(game.frame().contains("item minecraft:totem_of_undying fixed scale 50 "));
        game.run("tick 39");
        assertFalse(game.frame().contains("totem_of_undying"));
        game.run("release 84", "tick");
        game.openGui();
        game.run("key 84", "tick");
        assertFalse(game.frame().contains("totem_of_undying"));
        game = boot("{\"TotemDisplay\": {\"enabled\": true, \"boolean\": {\"Hide Totem\": true}, \"number\": {\"Display Key\": 84}}}");
        game.tap(84);
        assertFalse(game.frame().contains("totem_of_undying"));
        game = boot("{\"TotemDisplay\": {\"enabled\": true, \"number\": {\"Display Key\": 84, \"Scale\": 150}}}");
        game.tap(84);
        assertTrue(game.frame().contains("item minecraft:totem_of_undying fixed scale 75 "));
    }

    @Test
    void hitBoxesDrawTheBoxInTheirColourAndWidthAndTheLookLineOnlyIfAsked() throws Exception {
        String box = "box 1.7 0 -0.3 2.3 1.8 0.3 ";
        String look = "line 2 1.5 0 2 1.5 2 #FF0000FF width 1";
        TestGame game = boot("{\"HitBoxes\": {\"enabled\": true, \"boolean\": {\"Look Vector\": false},"
                + " \"number\": {\"Line Width\": 0.5}, \"color\": {\"Color\": \"#80FF0000\"}}}");
        game.run("tick");
        String frame = game.frame();
        // The box spans x 1.7 to 2.3 and y 0 to 1.8 around Bob at x 2; the flat box at y 1.5
        // reuses the colour at full alpha.
        assertTrue(frame.contains(box + "#80FF0000 width 0.5\nbox 1.7 1.5 -0.3 2.3 1.5 0.3 #FFFF0000 width 0.5\n"));
        assertFalse(frame.contains("\nline "));
        game = boot("{\"HitBoxes\": {\"enabled\": true}}");
        game.run("tick");
        frame = game.frame();
        // The defaults are #B4FFFF00 at width 1, with a look line reaching 2 blocks forward at y
        // 1.5.
        assertTrue(frame.contains(box + "#B4FFFF00 width 1") && frame.contains(look));
        game = boot("{}");
        assertFalse(game.frame().contains("\nbox "));
        // With the module off, keys 292 and 66 bring up white boxes and the look line.
        game.run("key 292", "key 66");
        frame = game.frame();
        assertTrue(frame.contains(box + "#FFFFFFFF width 1") && frame.contains(look));
    }
}
