package net.minecraft;

import host.game.HostLog;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Stand-in for Minecraft's Resource: one file of a resource pack. Opening it logs the pack and
 * the file, so a run shows which resources the game read.
 */
public class class_3298 {
    private final String packName;
    private final Path file;

    public class_3298(String packName, Path file) {
        this.packName = packName;
        this.file = file;
    }

    public InputStream method_14482() throws IOException {
        HostLog.add("resource opened " + packName + " " + file);
        return Files.newInputStream(file);
    }

    public String method_14480() {
        return packName;
    }
}
