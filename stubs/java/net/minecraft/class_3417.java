package net.minecraft;

/**
 * Stand-in for Minecraft's SoundEvents: the sounds the mod plays.
 */
public final class class_3417 {
    /**
     * Only these seven of the game's sound events are defined.
     */
    public static final class_3414 field_14706 = of("entity.player.attack.sweep");
    public static final class_3414 field_15016 = of("entity.player.attack.crit");
    public static final class_3414 field_14840 = of("entity.player.attack.strong");
    public static final class_3414 field_14625 = of("entity.player.attack.weak");
    public static final class_3414 field_14999 = of("entity.player.attack.knockback");
    public static final class_3414 field_15115 = of("entity.player.hurt");
    public static final class_3414 field_14931 = of("item.totem.use");

    private class_3417() {
    }

    private static class_3414 of(String id) {
        return class_3414.method_47908(new class_2960(id));
    }
}
