package zenvera.x_x.module.setting;

import java.util.function.Supplier;

/**
 * A named module setting. The visibility supplier decides whether the click GUI shows it.
 */
public abstract class Setting {
    private final String name;
    private final Supplier<Boolean> visibility;

    protected Setting(String name, Supplier<Boolean> visibility) {
        this.name = name;
        this.visibility = visibility;
    }

    public String getName() {
        return name;
    }

    public boolean isVisible() {
        return visibility == null || visibility.get();
    }
}
