package zenvera.x_x.gui;

/** PLACEHOLDER */
public final class CustomSkyPreviewRender {
    public static void invalidate(String skyId) {
    }
}
