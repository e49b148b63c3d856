/*
 * Maps an id to assets/NAMESPACE/PATH in each pack folder; unlike the game, enabled packs not
 * named file/NAME or without a folder are dropped, and an I/O error while listing ends that pack's
 * whole scan without notice.
 */
package host.game;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;

/**
 * Part of the host stand-in: the resource manager of the enabled resource packs. Each pack named
 * "file/NAME" is the folder resourcepacks/NAME; a later pack wins over an earlier one, as in the
 * game. The game's own assets are not part of the stand-in.
 */
public final class PackResources implements class_3300 {
    private final List<String> names = new ArrayList<>();
    private final List<Path> roots = new ArrayList<>();

    public PackResources(Path packsDir, List<String> enabled) {
        for (String name : enabled) {
            if (name.startsWith("file/") && Files.isDirectory(packsDir.resolve(name.substring(5)))) {
                names.add(name);
                roots.add(packsDir.resolve(name.substring(5)));
            }
        }
    }

    @Override
    public Optional<class_3298> method_14486(class_2960 id) {
        for (int i = roots.size() - 1; i >= 0; i--) {
            Path file = roots.get(i).resolve("assets").resolve(id.method_12836()).resolve(id.method_12832());
            if (Files.isRegularFile(file)) return Optional.of(new class_3298(names.get(i), file));
        }
        return Optional.empty();
    }

    @Override
    public Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> allowedPathPredicate) {
        Map<class_2960, class_3298> found = new TreeMap<>();
        for (int i = 0; i < roots.size(); i++) {
            Path assets = roots.get(i).resolve("assets");
            if (!Files.isDirectory(assets)) continue;
            try (Stream<Path> namespaces = Files.list(assets)) {
                for (Path namespace : namespaces.toList()) {
                    Path start = namespace.resolve(startingPath);
                    if (!Files.isDirectory(start)) continue;
                    try (Stream<Path> files = Files.walk(start)) {
                        for (Path file : files.filter(Files::isRegularFile).toList()) {
                            String path = namespace.relativize(file).toString().replace('\\', '/');
                            class_2960 id = new class_2960(namespace.getFileName().toString(), path);
                            if (allowedPathPredicate.test(id)) found.put(id, new class_3298(names.get(i), file));
                        }
                    }
                }
            } catch (IOException ignored) {
            }
        }
        return found;
    }
}
