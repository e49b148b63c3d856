package net.minecraft;

/**
 * Stand-in for Minecraft's SoundCategory.
 */
public enum class_3419 {
    /**
     * Only two of the game's sound categories exist here.
     */
    field_15254("neutral"),
    field_15248("players");

    private final String name;

    class_3419(String name) {
        this.name = name;
    }

    public String method_14840() {
        return name;
    }
}
