package zenvera.x_x.module.setting;

/**
 * A number between min and max, shown with the given number of decimals. Values set from the GUI
 * always end inside min..max.
 */
public class NumberSetting extends Setting {
    private final double min;
    private final double max;
    private final int decimals;
    private double value;

    public NumberSetting(String name, double value, double min, double max, int decimals) {
        super(name, null);
        this.min = min;
        this.max = max;
        this.decimals = decimals;
        setValue(value);
    }

    public double getValue() {
        return value;
    }

    public int getValueInt() {
        return (int) Math.round(value);
    }

    public void setValue(double value) {
        this.value = Math.max(min, Math.min(max, value));
    }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }

    public int getDecimals() {
        return decimals;
    }

    /**
     * One unit of the last shown decimal: 0 decimals give 1, 1 gives 0.1.
     */
    public double getStep() {
        return 1.0 / Math.pow(10, decimals);
    }
}
