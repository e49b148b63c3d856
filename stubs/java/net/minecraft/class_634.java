package net.minecraft;

import host.game.HostLog;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Minecraft's ClientPlayNetworkHandler: the tab list, and packets to the server
 * (logged).
 */
public class class_634 {
    private final Map<UUID, class_640> playerList = new LinkedHashMap<>();

    public class_640 method_2871(UUID uuid) {
        return playerList.get(uuid);
    }

    public Collection<class_640> method_2880() {
        return playerList.values();
    }

    public void addPlayerListEntry(class_640 entry) {
        playerList.put(entry.method_2966().getId(), entry);
    }

    public void method_2883(class_2596<?> packet) {
        // Only logs the packet, unlike the game, which sends it to the server.
        HostLog.add("packet to server: " + packet);
    }
}
