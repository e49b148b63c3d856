package net.minecraft;

/**
 * Stand-in for Minecraft's ClientPlayerInteractionManager: the player's attacks.
 */
public class class_636 {
    private final class_634 networkHandler;

    public class_636(class_634 networkHandler) {
        this.networkHandler = networkHandler;
    }

    public void method_2918(class_1657 player, class_1297 target) {
        // Unlike the game, there is no selected-slot sync and no spectator check.
        networkHandler.method_2883(class_2824.method_34206(target, player.method_5715()));
        player.method_7324(target);
        player.method_7350();
    }
}
