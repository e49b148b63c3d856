package zenvera.x_x.module;

/**
 * The click GUI tabs, in tab order.
 */
public enum Category {
    PLAYER("Player"),
    HUD("HUD"),
    MISC("Misc"),
    ITEMS("Items");

    private final String displayName;

    Category(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
