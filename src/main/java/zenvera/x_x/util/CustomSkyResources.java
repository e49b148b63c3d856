/*
 * Keeps a library of custom sky variants under the config folder and installs the chosen one into
 * the resource pack's world0 sky folder. Ids from getAllSkyIds go through resolveVariantPath to a
 * folder or a file. apply then wipes world0 and copies in a world0 layout, a properties bundle, or
 * images converted to PNG with generated layer properties. Each apply path reports success only
 * when hasSkyContent finds a properties file at the top of world0. computeSignature yields a
 * string that changes with file times and sizes, and reloadClientResources queues the reload that
 * follows.
 */
package zenvera.x_x.util;

import zenvera.x_x.config.ConfigManager;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.stream.Stream;

import net.minecraft.class_1011;
import net.minecraft.class_310;

public final class CustomSkyResources {
    private static final String WORLD0_RELATIVE = "assets/minecraft/optifine/sky/world0";
    private static final String VARIANTS_SUBFOLDER = "sky_variants";
    private static final String GENERATED_LAYER_NAME = "custom_sky";
    /**
     * Template for a generated layer: %s is filled with the texture file name, the fade times are
     * fixed at 0:00 and 23:59, and blend is replace.
     */
    private static final String GENERATED_PROPERTIES =
            """
            source=%s
            startFadeIn=0:00
            endFadeIn=0:00
            startFadeOut=23:59
            endFadeOut=23:59
            blend=replace
            """;
    private CustomSkyResources() {
    }

    public static Path getPackRoot() {
        return XxResourcePack.getPackRoot();
    }

    public static Path getWorld0Dir() {
        return getPackRoot().resolve(WORLD0_RELATIVE);
    }

    public static Path getVariantsDir() {
        // Variants live at <config dir>/custom_sky/sky_variants, outside the pack, so clearing
        // world0 never touches them.
        return ConfigManager.getConfigDir().resolve("custom_sky").resolve(VARIANTS_SUBFOLDER);
    }

    public static void ensureFolderExists() {
        // IO errors are swallowed, and because createDirectories throws out of the block, the pack
        // is ensured only when both folders could be made.
        try {
            Files.createDirectories(getVariantsDir());
            Files.createDirectories(getWorld0Dir());
            XxResourcePack.ensurePackExists();
        } catch (IOException ignored) {
        }
    }

    public static List<String> getAllSkyIds() {
        List<String> out = new ArrayList<>();
        // The "default" id is always first, even when the variants folder is missing or
        // unreadable.
        out.add("default");

        Path variants = getVariantsDir();
        if (!Files.isDirectory(variants)) return out;

        try (Stream<Path> entries = Files.list(variants)) {
            // Entries are read sorted by file name, so the list order is stable across calls.
            for (Path entry : entries.sorted(Comparator.comparing(path -> path.getFileName().toString())).toList()) {
                String name = entry.getFileName().toString();
                if (Files.isRegularFile(entry)) {
                    String lower = name.toLowerCase(Locale.ROOT);
                    if (isImageFile(lower)) {
                        // Image ids drop only the last extension, so "dusk.old.png" lists as
                        // "dusk.old". A "dusk.png" beside a "dusk.properties" adds "dusk" twice.
                        out.add(name.substring(0, name.lastIndexOf('.')));
                    } else if (lower.endsWith(".properties")) {
                        out.add(name.substring(0, name.length() - ".properties".length()));
                    }
                    continue;
                }

                // A folder counts only when some image or properties file lies within three levels
                // of it. An IOException here ends the loop, and the ids gathered so far are
                // returned.
                if (Files.isDirectory(entry) && directoryHasSkyFiles(entry)) {
                    out.add(name);
                }
            }
        } catch (IOException ignored) {
        }

        return out;
    }

    public static String getDisplayName(String skyId) {
        if (skyId == null || skyId.isEmpty() || "default".equals(skyId)) {
            return "Default (texture pack sky)";
        }

        // Labels follow what resolveVariantPath picks, so an id that matches both a folder and a
        // file is shown as a folder.
        Path resolved = resolveVariantPath(skyId);
        if (resolved == null) {
            return skyId;
        }

        if (Files.isDirectory(resolved)) {
            return skyId + " (folder)";
        }
        if (resolved.getFileName().toString().toLowerCase(Locale.ROOT).endsWith(".properties")) {
            return skyId + " (OptiFine)";
        }
        return skyId;
    }

    /**
     * Returns the image itself for an image variant and the texture named by a properties
     * variant's source key, or else the first image beside it. A folder variant gives its first
     * image. "default", unknown ids and read errors give null.
     */
    public static Path findPreviewImagePath(String skyId) {
        if (skyId == null || skyId.isEmpty() || "default".equals(skyId)) {
            return null;
        }

        Path resolved = resolveVariantPath(skyId);
        if (resolved == null) {
            return null;
        }

        try {
            if (Files.isRegularFile(resolved) && isImageFile(resolved.getFileName().toString().toLowerCase(Locale.ROOT))) {
                return resolved;
            }
            if (Files.isRegularFile(resolved) && resolved.getFileName().toString().toLowerCase(Locale.ROOT).endsWith(".properties")) {
                return findTextureForProperties(resolved);
            }
            if (!Files.isDirectory(resolved)) return null;
            return findFirstImage(resolved);
        } catch (IOException ignored) {
            return null;
        }
    }

    public static boolean applySkyId(String skyId) {
        // A blank, missing or "default" id still clears world0 and reports false, so choosing
        // default removes any installed custom sky.
        if (skyId == null || skyId.isBlank() || "default".equals(skyId)) {
            clearGeneratedSky();
            return false;
        }

        Path resolved = resolveVariantPath(skyId);
        if (resolved == null) {
            clearGeneratedSky();
            return false;
        }

        // apply clears world0 itself, so no separate clear is needed on this path.
        return apply(resolved.toString());
    }

    public static String computeSkySignature(String skyId) {
        if (skyId == null || skyId.isBlank() || "default".equals(skyId)) {
            return "default";
        }

        Path resolved = resolveVariantPath(skyId);
        if (resolved == null) {
            // Unknown ids get a distinct "missing|" signature, so the signature changes once the
            // variant appears.
            return "missing|" + skyId;
        }
        return computeSignature(resolved.toString());
    }

    public static Path resolveVariantPath(String skyId) {
        if (skyId == null || skyId.isBlank() || "default".equals(skyId)) {
            return null;
        }

        Path variants = getVariantsDir();
        // A folder wins over a file of the same name; after it, .png, .jpg, .jpeg and .properties
        // are tried in that order. Extensions are matched in lower case only, so "dusk.PNG" is
        // listed by getAllSkyIds but resolves only where the file system ignores case.
        Path directDir = variants.resolve(skyId);
        if (Files.isDirectory(directDir)) return directDir;

        for (String ext : new String[]{".png", ".jpg", ".jpeg", ".properties"}) {
            Path file = variants.resolve(skyId + ext);
            if (Files.isRegularFile(file)) return file;
        }

        return null;
    }

    private static Path findTextureForProperties(Path propertiesFile) throws IOException {
        Path sourceDir = propertiesFile.getParent();
        if (sourceDir == null) return null;

        Properties properties = new Properties();
        try (InputStream in = Files.newInputStream(propertiesFile)) {
            properties.load(in);
        }

        Object source = properties.get("source");
        if (source != null) {
            // The source value goes through resolveRelativePath, which adds .png when no image
            // extension is given and keeps the result inside the properties file's folder.
            Path texture = resolveRelativePath(sourceDir, String.valueOf(source).trim());
            if (Files.isRegularFile(texture)) return texture;
        }

        // With no usable source, the first image by file name within three levels of the
        // properties file's folder stands in as the preview.
        return findFirstImage(sourceDir);
    }

    private static Path findFirstImage(Path dir) throws IOException {
        // Depth 3 reaches files up to two subfolders down. Sorting is by bare file name, so
        // dir/sub/a.png is picked before dir/b.png.
        try (Stream<Path> files = Files.walk(dir, 3)) {
            return files
                    .filter(path -> Files.isRegularFile(path))
                    .filter(path -> isImageFile(path.getFileName().toString().toLowerCase(Locale.ROOT)))
                    .sorted(Comparator.comparing(path -> path.getFileName().toString()))
                    .findFirst()
                    .orElse(null);
        }
    }

    public static void clearGeneratedSky() {
        // Only the contents are removed; the world0 folder itself stays.
        deleteDirectoryContents(getWorld0Dir());
    }

    public static boolean apply(String rawPath) {
        // Clearing first means any failed or rejected path leaves world0 empty rather than still
        // holding the previous sky.
        clearGeneratedSky();
        // Recreates the folders and the pack after the wipe, so the copy steps have somewhere to
        // write.
        ensureFolderExists();

        if (rawPath == null || rawPath.isBlank()) return false;

        Path input = Path.of(rawPath.trim());
        try {
            // Normalizing turns "skies/../night" into "night" under the working directory, and any
            // exception from the conversion counts as failure.
            input = input.toAbsolutePath().normalize();
        } catch (Exception ignored) {
            return false;
        }

        if (!Files.exists(input)) return false;

        try {
            if (Files.isDirectory(input)) {
                return applyDirectory(input);
            }

            String lower = input.getFileName().toString().toLowerCase(Locale.ROOT);
            // Names are compared in lower case, so "Sky.PNG" and "sky.png" are both treated as
            // images.
            if (lower.endsWith(".properties")) {
                return applyPropertiesFile(input);
            }

            if (!isImageFile(lower)) {
                return false;
            }

            return applyImageFile(input);
        } catch (IOException ignored) {
            return false;
        }
    }

    /**
     * Signatures look like "file|<absolute path>|<modified millis>|<size>" or "dir|<absolute
     * path>|<xor of times>|<total size>". Blank input gives "", a missing path gives
     * "missing|<path>", and any exception gives "error|<raw input>".
     */
    public static String computeSignature(String rawPath) {
        if (rawPath == null || rawPath.isBlank()) return "";

        try {
            Path input = Path.of(rawPath.trim()).toAbsolutePath().normalize();
            if (!Files.exists(input)) return "missing|" + input;

            if (Files.isDirectory(input)) {
                return "dir|" + input + "|" + directorySignature(input);
            }

            return "file|" + input + "|"
                    + Files.getLastModifiedTime(input).toMillis() + "|"
                    + Files.size(input);
        } catch (Exception ignored) {
            return "error|" + rawPath;
        }
    }

    private static boolean applyDirectory(Path dir) throws IOException {
        // A folder laid out as world0 is copied whole, subfolders included, and the per-file
        // branch below is skipped.
        Path world0 = findWorld0Directory(dir);
        if (world0 != null) {
            copyDirectory(world0, getWorld0Dir());
            return hasSkyContent();
        }

        boolean copied = false;
        try (Stream<Path> entries = Files.list(dir)) {
            // Only the folder's own regular files are used here; subfolders are ignored.
            for (Path entry : entries.sorted(Comparator.comparing(path -> path.getFileName().toString())).toList()) {
                if (!Files.isRegularFile(entry)) continue;

                String name = entry.getFileName().toString().toLowerCase(Locale.ROOT);
                if (name.endsWith(".properties")) {
                    copyPropertiesBundle(entry);
                    copied = true;
                } else if (isImageFile(name)) {
                    // Example: "Night Sky.JPG" arrives lower-cased as "night sky.jpg" and becomes
                    // base "night_sky". That yields night_sky.png plus night_sky.properties with
                    // source=night_sky.png. Images sharing a base overwrite one another, and the
                    // later name in sort order wins.
                    String base = sanitizeBaseName(name);
                    copyImageAsPng(entry, base);
                    writeLayerProperties(base + ".png", base);
                    copied = true;
                }
            }
        }

        // copied alone is not enough; hasSkyContent must also find a properties file in world0.
        return copied && hasSkyContent();
    }

    private static boolean applyPropertiesFile(Path propertiesFile) throws IOException {
        copyPropertiesBundle(propertiesFile);
        return hasSkyContent();
    }

    private static boolean applyImageFile(Path imageFile) throws IOException {
        String baseName = sanitizeBaseName(imageFile.getFileName().toString());
        String textureName = baseName + ".png";
        copyImageAsPng(imageFile, baseName);
        // A single image always becomes the layer custom_sky.properties, whatever its own name.
        writeGeneratedProperties(textureName);
        return hasSkyContent();
    }

    /**
     * Copies the properties file and every sibling image into world0 under their bare file names,
     * and the source texture at its path relative to the properties file, so the copied source
     * key still names it.
     */
    private static void copyPropertiesBundle(Path propertiesFile) throws IOException {
        Path targetDir = getWorld0Dir();
        Files.createDirectories(targetDir);

        Path targetProperties = targetDir.resolve(propertiesFile.getFileName());
        // Copies keep their file name, so a properties file of the same name already in world0 is
        // replaced.
        Files.copy(propertiesFile, targetProperties, StandardCopyOption.REPLACE_EXISTING);

        Path sourceDir = propertiesFile.getParent();
        if (sourceDir == null) return;

        Properties properties = new Properties();
        try (InputStream in = Files.newInputStream(propertiesFile)) {
            properties.load(in);
        }

        Object source = properties.get("source");
        if (source != null) {
            Path texture = resolveRelativePath(sourceDir, String.valueOf(source).trim());
            if (Files.isRegularFile(texture)) {
                // resolveRelativePath keeps the texture inside sourceDir, so the relativized
                // target stays inside world0. For example, source "layers/stars" is copied to
                // world0/layers/stars.png.
                Path targetTexture = targetDir.resolve(sourceDir.relativize(texture).toString());
                Files.createDirectories(targetTexture.getParent());
                Files.copy(texture, targetTexture, StandardCopyOption.REPLACE_EXISTING);
            }
        }

        // Sibling images may be referenced by the layer, so bring them along too
        try (Stream<Path> files = Files.list(sourceDir)) {
            // Only the folder's direct image files are copied. The source texture can be copied
            // again here when it sits beside the properties file, overwriting the same target.
            for (Path file : files.toList()) {
                if (Files.isRegularFile(file) && !file.equals(propertiesFile)) {
                    String name = file.getFileName().toString().toLowerCase(Locale.ROOT);
                    if (isImageFile(name)) {
                        Files.copy(file, targetDir.resolve(file.getFileName()), StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }

    private static void writeLayerProperties(String textureFileName, String layerName) throws IOException {
        // Writes or replaces <layerName>.properties in world0 with the template pointing at
        // textureFileName.
        Files.writeString(
                getWorld0Dir().resolve(layerName + ".properties"),
                GENERATED_PROPERTIES.formatted(textureFileName)
        );
    }

    private static void writeGeneratedProperties(String textureFileName) throws IOException {
        writeLayerProperties(textureFileName, GENERATED_LAYER_NAME);
    }

    private static void copyImageAsPng(Path source, String baseName) throws IOException {
        Path output = getWorld0Dir().resolve(baseName + ".png");
        Files.createDirectories(output.getParent());

        try (InputStream in = Files.newInputStream(source)) {
            // The stream is read with class_1011.method_4309 and written with method_4314 to
            // <baseName>.png, whatever the input extension. A null result leaves no file and
            // raises no error.
            class_1011 image = class_1011.method_4309(in);
            if (image == null) return;
            image.method_4314(output);
            image.close();
        }
    }

    /**
     * Candidates are tried in order. A candidate is a world0 layout when it holds a properties
     * file itself, so a folder of plain images falls through to the per-image layers.
     */
    private static Path findWorld0Directory(Path dir) throws IOException {
        Path normalized = dir.toAbsolutePath().normalize();
        // Because dir itself is tried first, a folder with a properties file at its top level is
        // used as-is, even if it also contains a nested world0.
        Path[] candidates = {
                normalized,
                normalized.resolve("world0"),
                normalized.resolve(WORLD0_RELATIVE),
                normalized.resolve("assets/minecraft/mcpatcher/sky/world0"),
                normalized.resolve("optifine/sky/world0"),
                normalized.resolve("mcpatcher/sky/world0")
        };

        for (Path candidate : candidates) {
            // The first candidate in the list that qualifies wins.
            if (Files.isDirectory(candidate) && hasPropertiesFile(candidate)) {
                return candidate;
            }
        }

        return null;
    }

    private static boolean hasPropertiesFile(Path dir) throws IOException {
        // Only direct children are checked, not nested folders.
        try (Stream<Path> files = Files.list(dir)) {
            return files.anyMatch(path -> Files.isRegularFile(path)
                    && path.getFileName().toString().toLowerCase(Locale.ROOT).endsWith(".properties"));
        }
    }

    private static boolean directoryHasSkyFiles(Path dir) throws IOException {
        // The depth matches findFirstImage, but a folder qualifies by a properties file alone, in
        // which case its preview can still be null.
        try (Stream<Path> files = Files.walk(dir, 3)) {
            return files.anyMatch(path -> {
                if (!Files.isRegularFile(path)) return false;
                String name = path.getFileName().toString().toLowerCase(Locale.ROOT);
                return name.endsWith(".properties") || isImageFile(name);
            });
        }
    }

    private static void copyDirectory(Path source, Path target) throws IOException {
        Files.createDirectories(target);
        Files.walkFileTree(source, new SimpleFileVisitor<>() {
            @Override
            public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
                String name = file.getFileName().toString().toLowerCase(Locale.ROOT);
                // Only .properties, image and .mcmeta files are copied; other files are skipped.
                // Folders are created only on the way to a copied file.
                if (!name.endsWith(".properties") && !isImageFile(name) && !name.endsWith(".mcmeta")) {
                    return FileVisitResult.CONTINUE;
                }

                Path relative = source.relativize(file);
                Path destination = target.resolve(relative);
                Files.createDirectories(destination.getParent());
                Files.copy(file, destination, StandardCopyOption.REPLACE_EXISTING);
                return FileVisitResult.CONTINUE;
            }
        });
    }

    private static Path resolveRelativePath(Path baseDir, String raw) {
        // Example: "\stars\night" becomes "stars/night.png". The extension check is
        // case-sensitive, so "a.PNG" becomes "a.PNG.png".
        String source = raw.replace('\\', '/');
        if (source.startsWith("/")) source = source.substring(1);
        if (!source.endsWith(".png") && !source.endsWith(".jpg") && !source.endsWith(".jpeg")) {
            source = source + ".png";
        }

        Path resolved = baseDir.resolve(source).normalize();
        // Paths escaping the base directory fall back to the bare file name inside it
        if (!resolved.startsWith(baseDir)) {
            // For example, "../../sky.png" normalizes outside baseDir and is replaced by
            // baseDir/sky.png.
            return baseDir.resolve(Path.of(source).getFileName());
        }
        return resolved;
    }

    private static boolean hasSkyContent() {
        Path world0 = getWorld0Dir();
        // Images alone do not count; success needs at least one regular properties file at the top
        // level of world0.
        if (!Files.isDirectory(world0)) return false;

        try (Stream<Path> files = Files.list(world0)) {
            return files.anyMatch(path -> {
                if (!Files.isRegularFile(path)) return false;
                String name = path.getFileName().toString().toLowerCase(Locale.ROOT);
                return name.endsWith(".properties");
            });
        } catch (IOException ignored) {
            return false;
        }
    }

    private static boolean isImageFile(String fileName) {
        return fileName.endsWith(".png") || fileName.endsWith(".jpg") || fileName.endsWith(".jpeg");
    }

    private static String sanitizeBaseName(String fileName) {
        int dot = fileName.lastIndexOf('.');
        // dot > 0 keeps a name that starts with a dot whole, so ".png" becomes "_png", while "My
        // Sky!.png" becomes "my_sky_".
        String base = dot > 0 ? fileName.substring(0, dot) : fileName;
        base = base.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9_\\-]", "_");
        // Reached only for an empty file name, since any base taken before a dot at index 1 or
        // later has at least one character.
        if (base.isEmpty()) return GENERATED_LAYER_NAME;
        return base;
    }

    private static String directorySignature(Path dir) throws IOException {
        // A two-element array lets the anonymous visitor update the totals: [0] XORs modified
        // times and [1] sums sizes. The result does not depend on visit order, but two files with
        // equal times cancel out in [0].
        final long[] aggregate = new long[] {0L, 0L};
        Files.walkFileTree(dir, new SimpleFileVisitor<>() {
            @Override
            public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) {
                aggregate[0] ^= attrs.lastModifiedTime().toMillis();
                aggregate[1] += attrs.size();
                return FileVisitResult.CONTINUE;
            }
        });
        return aggregate[0] + "|" + aggregate[1];
    }

    private static void deleteDirectoryContents(Path dir) {
        // A missing world0 is a no-op. Delete errors are swallowed per entry, so a file that
        // cannot be deleted survives, and so does its parent folder.
        if (!Files.isDirectory(dir)) return;
        try (Stream<Path> entries = Files.list(dir)) {
            for (Path entry : entries.toList()) {
                deleteRecursively(entry);
            }
        } catch (IOException ignored) {
        }
    }

    private static void deleteRecursively(Path path) {
        try {
            // Children are deleted first because deleteIfExists cannot remove a folder that is not
            // empty.
            if (Files.isDirectory(path)) {
                try (Stream<Path> children = Files.list(path)) {
                    for (Path child : children.toList()) {
                        deleteRecursively(child);
                    }
                }
            }
            Files.deleteIfExists(path);
        } catch (IOException ignored) {
        }
    }

    public static void reloadClientResources() {
        class_310 client = class_310.method_1551();
        // Returns when no client instance exists. Otherwise the reload is queued with execute
        // rather than run on the calling thread, and any exception from it is swallowed.
        if (client == null) return;

        client.execute(() -> {
            try {
                client.method_1521();
            } catch (Exception ignored) {
            }
        });
    }
}
