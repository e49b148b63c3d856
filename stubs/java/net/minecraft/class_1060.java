/*
 * Keeps textures in a map; unlike the game, replacing an id does not close the texture it held
 * before.
 */
package net.minecraft;

import host.game.HostLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Minecraft's TextureManager: keeps registered textures and logs each registration
 * and release.
 */
public class class_1060 {
    private final Map<class_2960, class_1044> textures = new HashMap<>();

    public void method_4616(class_2960 id, class_1044 texture) {
        textures.put(id, texture);
        if (texture instanceof class_1043 backed && backed.method_4525() != null) {
            class_1011 image = backed.method_4525();
            HostLog.add("texture registered " + id + " " + image.method_4307() + "x" + image.method_4323());
        } else {
            HostLog.add("texture registered " + id);
        }
    }

    public void method_4615(class_2960 id) {
        class_1044 texture = textures.remove(id);
        if (texture != null) {
            texture.close();
            HostLog.add("texture released " + id);
        }
    }
}
