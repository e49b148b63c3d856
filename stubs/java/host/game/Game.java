/*
 * Starts the game and turns each text command into calls on the client, its world, your player,
 * the HUD and the open screen. start creates FabricLoader and the client, runs each client
 * entrypoint, reloads resources and fires CLIENT_STARTED before handing back run, so commands
 * begin only once the mod is set up. run splits the line into words and the text after the first
 * space, answers the command, turns any runtime exception into an error answer, and appends what
 * HostLog gathered meanwhile. Commands that touch your player or the world, such as player, hold
 * or attack, need world to have run first; otherwise they answer with an error. tick and frame
 * drive the tick, HUD and render callbacks the mod listens on.
 */
package host.game;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.function.Function;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_269;
import net.minecraft.class_287;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_634;
import net.minecraft.class_636;
import net.minecraft.class_638;
import net.minecraft.class_640;
import net.minecraft.class_745;
import net.minecraft.class_746;
import net.minecraft.class_7923;

/**
 * Part of the host stand-in: starts the game as Fabric Loader would (the client exists, then the
 * client entrypoints run, then resources load and CLIENT_STARTED fires) and runs the host
 * commands of HOST.md, each standing for what the player, the keyboard and mouse or the server
 * would do. Each command answers a short confirmation followed by what was logged meanwhile.
 */
public final class Game {
    private final class_310 client;

    private Game(class_310 client) {
        this.client = client;
    }

    /** Called by the launcher inside the mixin class loader. */
    public static Function<String, String> start(Path gameDir, List<String> clientEntrypoints) throws Exception {
        new FabricLoader(gameDir);
        class_310 client = new class_310(gameDir);
        for (String entrypoint : clientEntrypoints) {
            Class<?> type = Class.forName(entrypoint, true, Game.class.getClassLoader());
            ((ClientModInitializer) type.getDeclaredConstructor().newInstance()).onInitializeClient();
        }
        client.method_1521();
        ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(client);
        Game game = new Game(client);
        return game::run;
    }

    private String run(String line) {
        String[] words = line.trim().split("\\s+");
        String rest = line.trim().contains(" ") ? line.trim().substring(line.trim().indexOf(' ') + 1) : "";
        String answer;
        try {
            answer = command(words, rest);
        } catch (RuntimeException e) {
            answer = "error: " + e;
        }
        String log = HostLog.drain();
        return log.isEmpty() ? answer : answer + "\n" + log;
    }

    private String command(String[] w, String rest) {
        class_437 screen = client.field_1755;
        switch (w[0]) {
            case "world" -> {
                joinWorld(w[1]);
                return "joined a world as " + w[1];
            }
            case "leave" -> {
                client.field_1724 = null;
                client.field_1687 = null;
                client.field_1761 = null;
                return "left the world";
            }
            case "player" -> {
                GameProfile profile = profile(w[1]);
                client.method_1562().addPlayerListEntry(new class_640(profile, Integer.parseInt(w[2])));
                class_745 other = new class_745(client.field_1687, profile);
                other.method_5808(client.field_1724.method_23317() + 2, client.field_1724.method_23318(),
                        client.field_1724.method_23321(), 0, 0);
                client.field_1687.method_2942(other.method_5628(), other);
                return "player " + w[1] + " joined with ping " + w[2];
            }
            case "hold", "offhand" -> {
                class_1799 stack = stack(w[1]);
                for (int i = 2; i + 1 < w.length; i += 2) {
                    class_1887 enchantment = class_7923.field_41176.method_10223(new class_2960(w[i]));
                    stack.method_7978(enchantment, Integer.parseInt(w[i + 1]));
                }
                client.field_1724.method_5673(w[0].equals("hold") ? class_1304.field_6173 : class_1304.field_6171, stack);
                return w[0] + " " + w[1];
            }
            case "wear" -> {
                class_1799 stack = stack(w[2]);
                if (w.length > 3) stack.method_7974(Integer.parseInt(w[3]));
                class_1304 slot = Arrays.stream(class_1304.values()).filter(s -> s.method_5923().equals(w[1]))
                        .findFirst().orElseThrow();
                client.field_1724.method_5673(slot, stack);
                return "wearing " + w[2] + " on " + w[1];
            }
            case "drop" -> {
                class_1542 item = new class_1542(client.field_1687, client.field_1724.method_23317(),
                        client.field_1724.method_23318(), client.field_1724.method_23321() + 2,
                        new class_1799(class_7923.field_41178.method_10223(new class_2960(w[1])), Integer.parseInt(w[2])));
                client.field_1687.method_2942(item.method_5628(), item);
                return "dropped " + w[2] + " " + w[1];
            }
            case "effect" -> {
                String id = w.length > 1 ? w[1] : "speed";
                client.field_1724.method_6092(new class_1293(id.equals("haste") ? class_1294.field_5917
                        : id.equals("blindness") ? class_1294.field_5919 : class_1294.field_5904, 600));
                return "effect " + id + " given";
            }
            case "air" -> {
                client.field_1724.method_5855(Integer.parseInt(w[1]));
                return "air " + w[1];
            }
            case "title" -> {
                client.field_1705.method_34004(class_2561.method_43470(rest));
                return "title sent";
            }
            case "subtitle" -> {
                client.field_1705.method_34002(class_2561.method_43470(rest));
                return "subtitle sent";
            }
            case "chat" -> {
                client.field_1705.method_1743().method_1812(class_2561.method_43470(rest));
                return "chat message received";
            }
            case "score" -> {
                class_269 scoreboard = client.field_1687.method_8428();
                scoreboard.clearScores();
                for (int i = 1; i < w.length; i++) scoreboard.addScore(w[i], w.length - i);
                scoreboard.method_1158(1, w.length > 1 ? new class_266(scoreboard, class_2561.method_43470("Sidebar")) : null);
                return "sidebar has " + (w.length - 1) + " lines";
            }
            case "perspective" -> {
                client.field_1690.method_31043(client.field_1690.method_31044().method_31036());
                return client.field_1690.method_31044().method_31034() ? "first person" : "third person";
            }
            case "attack" -> {
                client.field_1761.method_2918(client.field_1724, entity(w[1]));
                return "attacked " + w[1];
            }
            case "hurt", "kill" -> {
                entity(w[1]).method_5711((byte) (w[0].equals("hurt") ? 2 : 3));
                return w[0] + " " + w[1];
            }
            case "swing" -> {
                class_1309 swinger = w.length > 1 ? (class_1309) entity(w[1]) : client.field_1724;
                swinger.method_6104(class_1268.field_5808);
                int ticks = 0;
                while (swinger.field_6252 && ticks < 100) {
                    tick();
                    ticks++;
                }
                return "hand swing lasted " + (ticks - 1) + " ticks";
            }
            case "key" -> {
                int code = Integer.parseInt(w[1]);
                class_3675.setKeyHeld(code, true);
                if (screen != null) screen.method_25404(code, 0, 0);
                // F3+B toggles the hitboxes, as the game's keyboard does.
                if (screen == null && code == 66 && class_3675.method_15987(client.method_22683().method_4490(), 292)) {
                    client.method_1561().method_3955(!client.method_1561().method_3958());
                }
                return "key " + code + " down";
            }
            case "release" -> {
                if (w.length == 2) {
                    class_3675.setKeyHeld(Integer.parseInt(w[1]), false);
                    return "key " + w[1] + " up";
                }
                return mouse(w, screen, false);
            }
            case "click" -> {
                return mouse(w, screen, true);
            }
            case "drag" -> {
                double x = Double.parseDouble(w[1]);
                double y = Double.parseDouble(w[2]);
                double dx = x - client.field_1729.x;
                double dy = y - client.field_1729.y;
                client.field_1729.x = x;
                client.field_1729.y = y;
                if (screen != null) screen.method_25403(x, y, Integer.parseInt(w[3]), dx, dy);
                return "dragged to " + w[1] + " " + w[2];
            }
            case "scroll" -> {
                if (screen != null) screen.method_25401(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]));
                return "scrolled " + w[3];
            }
            case "type" -> {
                if (screen != null) rest.chars().forEach(c -> screen.method_25400((char) c, 0));
                return "typed " + rest;
            }
            case "tick" -> {
                int count = w.length > 1 ? Integer.parseInt(w[1]) : 1;
                for (int i = 0; i < count; i++) tick();
                return "ticked " + count;
            }
            case "frame" -> {
                frame();
                return "frame";
            }
            case "reload" -> {
                client.method_1521();
                return "reload";
            }
            case "quit" -> {
                ClientLifecycleEvents.CLIENT_STOPPING.invoker().onClientStopping(client);
                return "stopped";
            }
            default -> {
                return "unknown command: " + w[0];
            }
        }
    }

    private void joinWorld(String name) {
        class_634 network = new class_634();
        GameProfile profile = profile(name);
        network.addPlayerListEntry(new class_640(profile, 0));
        class_638 world = new class_638();
        class_746 player = new class_746(world, profile, network);
        world.method_2942(player.method_5628(), player);
        client.field_1687 = world;
        client.field_1724 = player;
        client.field_1761 = new class_636(network);
    }

    /** Offline-mode profile: the id follows from the name. */
    private static GameProfile profile(String name) {
        return new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
    }

    private static class_1799 stack(String id) {
        return new class_1799(class_7923.field_41178.method_10223(new class_2960(id)));
    }

    private class_1297 entity(String name) {
        for (class_1297 entity : client.field_1687.method_18112()) {
            if (entity.method_5477().getString().equals(name)) return entity;
        }
        throw new IllegalArgumentException("no entity named " + name);
    }

    private String mouse(String[] w, class_437 screen, boolean down) {
        double x = Double.parseDouble(w[1]);
        double y = Double.parseDouble(w[2]);
        int button = Integer.parseInt(w[3]);
        client.field_1729.x = x;
        client.field_1729.y = y;
        if (screen != null) {
            if (down) screen.method_25402(x, y, button);
            else screen.method_25406(x, y, button);
        } else if (down) {
            client.field_1729.heldButtons.add(button);
        } else {
            client.field_1729.heldButtons.remove(button);
        }
        return (down ? "clicked " : "released ") + w[1] + " " + w[2] + " button " + button;
    }

    /** One client tick: the tick events, the HUD, the world's entities, then the game renderer. */
    private void tick() {
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(client);
        client.field_1705.method_1748();
        if (client.field_1687 != null) client.field_1687.method_18116();
        client.field_1773.method_3182();
    }

    /**
     * One frame: the world's entities (not yourself in first person), the floating item, the HUD,
     * then the screen.
     */
    private void frame() {
        class_332 context = new class_332(client);
        class_287 lines = new class_287();
        if (client.field_1687 != null && client.field_1724 != null) {
            for (class_1297 entity : client.field_1687.method_18112()) {
                if (entity == client.field_1724 && client.field_1690.method_31044().method_31034()) continue;
                client.method_1561().method_3954(entity, entity.method_23317() - client.field_1724.method_23317(),
                        entity.method_23318() - client.field_1724.method_23318(),
                        entity.method_23321() - client.field_1724.method_23321(), entity.method_36454(), 1.0f,
                        new class_4587(), layer -> lines, 15728880);
            }
            client.field_1773.method_3171(client.method_22683().method_4486(), client.method_22683().method_4502(), 1.0f);
            client.field_1705.method_1753(context, 1.0f);
            HudRenderCallback.EVENT.invoker().onHudRender(context, 1.0f);
        }
        if (client.field_1755 != null) {
            client.field_1755.method_25394(context, (int) client.field_1729.x, (int) client.field_1729.y, 1.0f);
        }
    }
}
