package net.minecraft;

/**
 * Stand-in for Minecraft's ScoreboardPlayerScore: one sidebar line.
 */
public class class_267 {
    private final String playerName;
    private final int score;

    class_267(String playerName, int score) {
        this.playerName = playerName;
        this.score = score;
    }

    public String method_1129() {
        return playerName;
    }

    public int method_1126() {
        return score;
    }
}
