package zenvera.x_x.util;

/**
 * Plain stand-in for the cached mesh of the smooth custom sky. The renderer that builds and draws
 * that mesh is not part of this code, so only invalidate(), which CustomSkyModule calls, is kept.
 */
public final class SmoothSkyMeshCache {
    private SmoothSkyMeshCache() {
    }

    public static void invalidate() {
    }
}
