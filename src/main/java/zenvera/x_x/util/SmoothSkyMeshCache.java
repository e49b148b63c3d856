package zenvera.x_x.util;

/** PLACEHOLDER */
public final class SmoothSkyMeshCache {
    public static void invalidate() {
    }
}
