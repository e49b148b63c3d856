package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for Minecraft's Scoreboard, holding the sidebar objective and its scores.
 */
public class class_269 {
    private class_266 sidebar;
    private final List<class_267> scores = new ArrayList<>();

    /** Slot 1 is the sidebar, the only slot kept here. */
    public class_266 method_1189(int slot) {
        return slot == 1 ? sidebar : null;
    }

    public void method_1158(int slot, class_266 objective) {
        if (slot == 1) sidebar = objective;
    }

    public Collection<class_267> method_1184(class_266 objective) {
        return objective == sidebar ? scores : List.of();
    }

    public void addScore(String playerName, int score) {
        scores.add(new class_267(playerName, score));
    }

    public void clearScores() {
        scores.clear();
    }
}
