/*
 * Keeps an index into an unmodifiable list of mode names; setMode ignores unknown names and
 * next/previous wrap.
 */
package zenvera.x_x.module.setting;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * One of a fixed list of modes; the first is the default.
 */
public class ModeSetting extends Setting {
    private final List<String> modes;
    private int index;

    public ModeSetting(String name, String... modes) {
        super(name, null);
        this.modes = Collections.unmodifiableList(Arrays.asList(modes));
    }

    public String getMode() {
        return modes.get(index);
    }

    public void setMode(String mode) {
        int found = modes.indexOf(mode);
        if (found >= 0) index = found;
    }

    public List<String> getModes() {
        return modes;
    }

    public void next() {
        // Three modes: index 2 steps to 0.
        index = (index + 1) % modes.size();
    }

    public void previous() {
        // Adding size keeps the left side non-negative, since Java's % keeps the sign; index 0 of
        // three goes to 2.
        index = (index - 1 + modes.size()) % modes.size();
    }
}
