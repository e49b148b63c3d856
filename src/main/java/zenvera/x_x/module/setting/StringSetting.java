/*
 * Holds module text; both constructors pass the initial value through setValue, so it is
 * normalised the same way as later edits.
 */
package zenvera.x_x.module.setting;

import java.util.function.Supplier;

/**
 * Text of at most maxLength characters; a longer value is cut to that length.
 */
public class StringSetting extends Setting {
    private final int maxLength;
    private String value;

    public StringSetting(String name, String value, int maxLength) {
        this(name, value, maxLength, null);
    }

    public StringSetting(String name, String value, int maxLength, Supplier<Boolean> visibility) {
        super(name, visibility);
        this.maxLength = maxLength;
        setValue(value);
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        // Null becomes empty, so getValue never returns null.
        String text = value == null ? "" : value;
        // maxLength 16 keeps the first 16 of 20 characters.
        this.value = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }
}
