package zenvera.x_x;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import host.Launcher;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Boots the game with the mod through the launcher, in its own game folder, and drives it with
 * host commands. Game types live in the launcher's class loader, so only strings cross over.
 */
final class TestGame {
    final Path dir;
    private final Function<String, String> game;

    TestGame(Path dir) {
        this.dir = dir;
        this.game = Launcher.boot(dir);
    }

    /** Runs the commands in order and returns everything they printed. */
    String run(String... commands) {
        StringBuilder out = new StringBuilder();
        for (String command : commands) out.append(game.apply(command)).append('\n');
        return out.toString();
    }

    String frame() {
        return run("frame");
    }

    /** A key press and release with a tick on each, as a player's tap. */
    void tap(int key) {
        run("key " + key, "tick", "release " + key, "tick");
    }

    void openGui() {
        tap(344);
    }

    /** Position of the first text drawn with exactly this label, or null. */
    static int[] textAt(String frame, String label) {
        Matcher m = Pattern.compile("(?m)^text \"" + Pattern.quote(label) + "\"\\S* (-?[\\d.]+) (-?[\\d.]+)").matcher(frame);
        if (!m.find()) return null;
        return new int[] {(int) Double.parseDouble(m.group(1)), (int) Double.parseDouble(m.group(2))};
    }

    /** Clicks (and releases) just inside the first text drawn with the label in a fresh frame. */
    String click(String label, int button) {
        int[] at = textAt(frame(), label);
        if (at == null) throw new AssertionError("no text \"" + label + "\" in the frame");
        return run("click " + (at[0] + 2) + " " + (at[1] + 4) + " " + button,
                "release " + (at[0] + 2) + " " + (at[1] + 4) + " " + button);
    }

    Path config(String file) {
        return dir.resolve("config").resolve("x_x").resolve(file);
    }

    /** One module's entry of settings.json. */
    JsonObject saved(String module) throws IOException {
        return JsonParser.parseString(Files.readString(config("settings.json"))).getAsJsonObject().getAsJsonObject(module);
    }

    /** Writes settings.json before the game starts. */
    static void writeSettings(Path dir, String json) throws IOException {
        Files.createDirectories(dir.resolve("config/x_x"));
        Files.writeString(dir.resolve("config/x_x/settings.json"), json);
    }

    /** Writes a blank PNG of this size, creating its folders. */
    static void png(Path file, int width, int height) throws IOException {
        Files.createDirectories(file.getParent());
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(width, height, 2), "png", file.toFile());
    }
}
