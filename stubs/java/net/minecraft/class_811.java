package net.minecraft;

/**
 * Stand-in for Minecraft's ModelTransformationMode.
 */
public enum class_811 {
    /**
     * Three of the game's modes.
     */
    field_4317("gui"),
    field_4318("ground"),
    field_4319("fixed");

    private final String name;

    class_811(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
