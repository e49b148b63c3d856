/*
 * Checks that a module bound to a key or mouse button toggles once per press, both in the world
 * and with the GUI open. effectIcons reports whether the speed effect icon appears in a frame,
 * which the EffectIcons module hides while it is on.
 */
package zenvera.x_x;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class KeybindTest {
    @TempDir
    Path dir;

    private static boolean effectIcons(TestGame game) {
        return game.frame().contains("textures/mob_effect/speed.png");
    }

    @Test
    void boundKeyTogglesOncePerPressInGameAndWithTheGuiOpen() throws Exception {
        TestGame.writeSettings(dir, "{\"EffectIcons\":{\"key\":75}}");
        TestGame game = new TestGame(dir);
        game.run("world Steve", "effect");
        assertTrue(effectIcons(game));
        // Holding the key across three ticks toggles the module once, and releasing it does not
        // toggle it back.
        game.run("key 75", "tick", "tick", "tick");
        assertFalse(effectIcons(game));
        game.run("release 75", "tick");
        assertFalse(effectIcons(game));
        game.openGui();
        game.tap(75);
        game.run("key 256", "release 256");
        assertTrue(effectIcons(game));
    }

    @Test
    void boundMouseButtonTogglesThroughTheMouse() throws Exception {
        // A key value of -102 is expected to fire on mouse button 2.
        TestGame.writeSettings(dir, "{\"EffectIcons\":{\"key\":-102}}");
        TestGame game = new TestGame(dir);
        game.run("world Steve", "effect", "click 10 10 2", "tick", "release 10 10 2", "tick");
        assertFalse(effectIcons(game));
    }
}
