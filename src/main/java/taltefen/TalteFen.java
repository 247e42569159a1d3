/*
 * Text view subclass that adds no behavior of its own; each of its three constructors forwards
 * context, attributes and default style unchanged to AppCompatTextView.
 */
package taltefen;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TalteFen extends AppCompatTextView {

    public TalteFen(Context context) {
        super(context);
    }

    public TalteFen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TalteFen(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
