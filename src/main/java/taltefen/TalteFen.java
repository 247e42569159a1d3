package taltefen;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;

public class TalteFen extends AppCompatTextView {

    public TalteFen(Context context) {
        super(context);
        new ArrayList<>();
    }

    public TalteFen(Context context, AttributeSet attrs) {
        super(context, attrs);
        new ArrayList<>();
    }

    public TalteFen(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        new ArrayList<>();
    }
}
