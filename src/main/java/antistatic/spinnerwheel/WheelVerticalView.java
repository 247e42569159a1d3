package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Wheel whose items are laid out in a column and scroll up and down.
 */
public class WheelVerticalView extends AbstractWheel {

    public WheelVerticalView(Context context) {
        this(context, null);
    }

    public WheelVerticalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelVerticalView(Context context, AttributeSet attrs, int defStyle) {
        // false makes items run along y: touches, flings and lengths use the y axis.
        super(context, attrs, defStyle, false);
    }
}
