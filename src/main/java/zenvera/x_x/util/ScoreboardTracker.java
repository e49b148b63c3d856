package zenvera.x_x.util;

/**
 * Where the sidebar was drawn in the last frame, as ScoreboardMixin records it from the
 * sidebar's background fills. A hidden sidebar leaves it reset.
 */
public final class ScoreboardTracker {
    private static int trackedWidth;
    private static int topY;
    private static int scoreboardX;
    private static int scoreboardWidth;
    private static int minY;
    private static int maxY;

    private ScoreboardTracker() {
    }

    public static void reset() {
        trackedWidth = 0;
        topY = 0;
        scoreboardX = 0;
        scoreboardWidth = 0;
        minY = 0;
        maxY = 0;
    }

    public static void setTrackedWidth(int width) {
        trackedWidth = width;
    }

    public static void setTopY(int y) {
        topY = y;
    }

    public static void setScoreboardX(int x) {
        scoreboardX = x;
    }

    public static void setScoreboardWidth(int width) {
        scoreboardWidth = width;
    }

    public static void setMinY(int y) {
        minY = y;
    }

    public static void setMaxY(int y) {
        maxY = y;
    }
}
