package antistatic.spinnerwheel.adapters;

import android.content.Context;

/**
 * Adapter of the numbers from a minimum to a maximum value.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

    private final int minValue;
    private final int maxValue;
    private final String format;

    /**
     * @param format a {@link String#format} pattern for the number, or null for the plain number
     */
    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context, TEXT_VIEW_ITEM_RESOURCE, 0);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public int getItemsCount() {
        // Example: 0 to 59 gives 60 items. A maximum below the minimum gives zero or less.
        return maxValue - minValue + 1;
    }

    @Override
    protected CharSequence getItemText(int index) {
        // Index 0 is minValue. A format of "%02d" shows 5 as "05".
        final int value = minValue + index;
        return format != null ? String.format(format, value) : Integer.toString(value);
    }
}
