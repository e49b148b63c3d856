package host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

/**
 * Part of the host stand-in for Fabric Loader's mixin and start-up side: applies the mod's mixins,
 * starts the game with the mod's client entrypoints, then feeds it host commands from standard input.
 */
public final class Launcher {
    private static List<String> clientEntrypoints;

    private Launcher() {
    }

    /**
     * Boots Mixin (once per JVM) and starts a fresh copy of the game in a new class loader.
     *
     * @return the game's host command runner
     */
    @SuppressWarnings("unchecked")
    public static synchronized Function<String, String> boot(Path gameDir) {
        if (clientEntrypoints == null) {
            JsonObject mod = readModJson();
            MixinBootstrap.init();
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            for (String config : strings(mod.getAsJsonArray("mixins"), "config")) {
                Mixins.addConfiguration(config);
            }
            HostMixinService.enterDefaultPhase();
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            clientEntrypoints = strings(entrypoints == null ? null : entrypoints.getAsJsonArray("client"), "value");
        }
        HostClassLoader loader = new HostClassLoader(Launcher.class.getClassLoader());
        Thread.currentThread().setContextClassLoader(loader);
        try {
            Class<?> game = Class.forName("host.game.Game", true, loader);
            return (Function<String, String>) game.getMethod("start", Path.class, List.class)
                    .invoke(null, gameDir, clientEntrypoints);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException cause) {
                throw cause;
            }
            if (e.getCause() instanceof Error cause) {
                throw cause;
            }
            throw new IllegalStateException("Game failed to start", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Game failed to start", e);
        }
    }

    /** Boots the game and runs host commands from standard input, one a line, until {@code quit}. */
    public static void main(String[] args) throws IOException {
        Function<String, String> game = boot(Path.of(System.getProperty("x_x.gameDir", "run")));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        boolean quit = false;
        String line;
        while (!quit && (line = in.readLine()) != null) {
            if (!line.isBlank()) {
                quit = line.strip().equals("quit");
                print(game.apply(line.strip()));
            }
        }
        if (!quit) {
            print(game.apply("quit"));
        }
        System.exit(0);
    }

    private static void print(String result) {
        if (result != null && !result.isEmpty()) {
            System.out.println(result);
        }
    }

    private static JsonObject readModJson() {
        try (InputStream in = Launcher.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
            if (in == null) {
                throw new IllegalStateException("fabric.mod.json not found on the class path");
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read fabric.mod.json", e);
        }
    }

    /** The entries of a fabric.mod.json array: plain strings, or objects holding the string under key. */
    private static List<String> strings(JsonArray array, String key) {
        List<String> result = new ArrayList<>();
        if (array != null) {
            for (JsonElement entry : array) {
                result.add(entry.isJsonObject() ? entry.getAsJsonObject().get(key).getAsString() : entry.getAsString());
            }
        }
        return result;
    }
}
