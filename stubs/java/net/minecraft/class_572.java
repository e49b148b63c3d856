package net.minecraft;

import host.game.HostLog;

/**
 * Stand-in for Minecraft's BipedEntityModel, with no parts: its render logs what it is drawn with
 * and in which colour.
 */
public class class_572 {
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay,
            float red, float green, float blue, float alpha) {
        HostLog.add(vertices + " " + HostLog.color(red, green, blue, alpha));
    }
}
