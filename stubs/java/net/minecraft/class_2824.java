package net.minecraft;

/**
 * Stand-in for Minecraft's PlayerInteractEntityC2SPacket.
 */
public class class_2824 implements class_2596<Object> {
    private final String description;

    private class_2824(String description) {
        this.description = description;
    }

    /**
     * Ignores the sneaking flag, which the game's packet carries.
     */
    public static class_2824 method_34206(class_1297 entity, boolean sneaking) {
        return new class_2824("attack " + entity.method_5477().getString());
    }

    @Override
    public String toString() {
        return description;
    }
}
