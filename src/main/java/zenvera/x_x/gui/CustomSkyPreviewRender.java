package zenvera.x_x.gui;

import zenvera.x_x.util.CustomSkyResources;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Preview images of the skies in CustomSkyPanel. Each sky's preview is loaded into a texture on
 * its first draw and kept until invalidate.
 */
public final class CustomSkyPreviewRender {
    /**
     * Sky id to its texture. A null value records a sky without a readable preview, so it is not
     * looked up again on every frame.
     */
    private static final Map<String, class_2960> TEXTURES = new HashMap<>();
    /**
     * Numbers the texture ids, so a reloaded preview never reuses the id of a released one.
     */
    private static int loadCount = 0;

    private CustomSkyPreviewRender() {
    }

    /**
     * Stretches the whole image over width x height. Draws nothing for a sky without a preview.
     */
    static void draw(class_332 context, String skyId, int x, int y, int width, int height) {
        if (!TEXTURES.containsKey(skyId)) TEXTURES.put(skyId, load(skyId));
        class_2960 texture = TEXTURES.get(skyId);
        if (texture != null) context.method_25293(texture, x, y, width, height, 0, 0, width, height, width, height);
    }

    /**
     * Releases the sky's texture, so the next draw reads the image again.
     */
    public static void invalidate(String skyId) {
        class_2960 texture = TEXTURES.remove(skyId);
        if (texture != null) class_310.method_1551().method_1531().method_4615(texture);
    }

    private static class_2960 load(String skyId) {
        Path path = CustomSkyResources.findPreviewImagePath(skyId);
        if (path == null) return null;
        try (InputStream in = Files.newInputStream(path)) {
            class_1043 texture = new class_1043(class_1011.method_4309(in));
            class_2960 id = new class_2960("x_x", "sky_preview_" + ++loadCount);
            class_310.method_1551().method_1531().method_4616(id, texture);
            return id;
        } catch (IOException ignored) {
            return null;
        }
    }
}
