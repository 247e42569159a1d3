package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Wheel whose items are laid out in a row and scroll sideways.
 */
public class WheelHorizontalView extends AbstractWheel {

    public WheelHorizontalView(Context context) {
        this(context, null);
    }

    public WheelHorizontalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelHorizontalView(Context context, AttributeSet attrs, int defStyle) {
        // true makes items run along x: touches, flings and lengths use the x axis.
        super(context, attrs, defStyle, true);
    }
}
