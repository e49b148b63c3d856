package net.minecraft;

import host.game.HostLog;
import host.game.PackResources;

import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;

/**
 * Stand-in for Minecraft's MinecraftClient: the singleton holding the options, window, screen,
 * player, world and the managers the mod uses. Tasks given to execute run at once, as the game
 * does on its own thread.
 */
public class class_310 {
    private static class_310 instance;
    private final class_1041 window = new class_1041();
    private final class_1060 textureManager = new class_1060();
    private final class_918 itemRenderer = new class_918();
    private final class_898 entityRenderDispatcher;
    private final Path runDirectory;
    private class_3300 resourceManager;
    public final class_315 field_1690;
    public final class_327 field_1772 = new class_327();
    public final class_757 field_1773 = new class_757();
    public final class_329 field_1705;
    public final class_702 field_1713 = new class_702();
    public final class_312 field_1729 = new class_312();
    public class_437 field_1755;
    public class_746 field_1724;
    public class_638 field_1687;
    public class_636 field_1761;

    public class_310(Path runDirectory) {
        instance = this;
        this.runDirectory = runDirectory;
        this.field_1690 = new class_315(runDirectory);
        this.field_1705 = new class_329(this);
        this.entityRenderDispatcher = new class_898(this, itemRenderer, field_1772);
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void execute(Runnable task) {
        task.run();
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_1060 method_1531() {
        return textureManager;
    }

    public class_918 method_1480() {
        return itemRenderer;
    }

    public class_898 method_1561() {
        return entityRenderDispatcher;
    }

    public class_3300 method_1478() {
        return resourceManager;
    }

    public class_634 method_1562() {
        return field_1724 == null ? null : field_1724.field_3944;
    }

    /**
     * Leaves a null screen null; the game then opens the title screen when there is no world, or
     * the death screen for a dead player.
     */
    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.method_25432();
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }

    /** Reloads the enabled resource packs from disk and runs the reload listeners on them. */
    public CompletableFuture<Void> method_1521() {
        resourceManager = new PackResources(runDirectory.resolve("resourcepacks"), field_1690.field_1887);
        for (SimpleSynchronousResourceReloadListener listener
                : ResourceManagerHelper.get(class_3264.field_14188).getListeners()) {
            listener.method_14491(resourceManager);
        }
        HostLog.add("resources reloaded: " + String.join(", ", field_1690.field_1887));
        // Returns an already finished future; the game's reload completes later on worker threads.
        return CompletableFuture.completedFuture(null);
    }
}
