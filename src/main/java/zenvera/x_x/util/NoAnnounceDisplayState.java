package zenvera.x_x.util;

import net.minecraft.class_2561;
import net.minecraft.class_310;

/**
 * The server's title and subtitle while Announcements takes them from the HUD. They last as long
 * as the game would show its title, counted in HUD ticks, and the subtitle only shows with it.
 */
public final class NoAnnounceDisplayState {
    private static class_2561 title;
    private static class_2561 subtitle;
    private static int shownUntilTick;

    private NoAnnounceDisplayState() {
    }

    public static void setTitle(class_2561 text, int durationTicks) {
        clearIfRunOut();
        title = text;
        shownUntilTick = currentTick() + durationTicks;
    }

    public static void setSubtitle(class_2561 text) {
        clearIfRunOut();
        subtitle = text;
    }

    /** As the game does, a title that has run out takes its subtitle with it. */
    private static void clearIfRunOut() {
        if (title != null && currentTick() >= shownUntilTick) {
            title = null;
            subtitle = null;
        }
    }

    public static class_2561 getTitleIfActive() {
        return currentTick() < shownUntilTick ? title : null;
    }

    public static class_2561 getSubtitleIfActive() {
        return currentTick() < shownUntilTick ? subtitle : null;
    }

    private static int currentTick() {
        return class_310.method_1551().field_1705.method_1738();
    }
}
