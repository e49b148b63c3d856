package net.fabricmc.loader.api;

import java.nio.file.Path;

import net.fabricmc.api.EnvType;

/**
 * Stand-in for Fabric Loader's FabricLoader: the game and config folders, on the client.
 */
public final class FabricLoader {
    private static FabricLoader instance;
    private final Path gameDir;

    public FabricLoader(Path gameDir) {
        this.gameDir = gameDir;
        instance = this;
    }

    public static FabricLoader getInstance() {
        return instance;
    }

    public Path getGameDir() {
        return gameDir;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    public EnvType getEnvironmentType() {
        return EnvType.CLIENT;
    }
}
