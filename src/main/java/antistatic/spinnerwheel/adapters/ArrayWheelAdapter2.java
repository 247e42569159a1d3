package antistatic.spinnerwheel.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Array adapter whose items show two texts: the item in the item text view and, if a second
 * array is given, its element in the second text view.
 */
public class ArrayWheelAdapter2<T> extends ArrayWheelAdapter<T> {

    private T[] items2;
    private int itemTextResourceId2;

    public ArrayWheelAdapter2(Context context) {
        super(context);
    }

    /**
     * @param items  the items, shown in the item text view
     * @param items2 the second texts, index by index, or null for none
     */
    public void setItems(T[] items, T[] items2) {
        // items2 is set first, so the change notification from setItems sees both arrays.
        this.items2 = items2;
        setItems(items);
    }

    /** Sets the id of the item's second text view. */
    public void setItemTextResource2(int itemTextResourceId2) {
        this.itemTextResourceId2 = itemTextResourceId2;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        final View view = super.getItem(index, convertView, parent);
        // A second text needs the array, a view id and an index within items2. Items past its end
        // keep the second text as inflated.
        if (view != null && items2 != null && itemTextResourceId2 != 0 && index < items2.length) {
            final TextView textView2 = view.findViewById(itemTextResourceId2);
            if (textView2 != null) {
                textView2.setText(items2[index] != null ? items2[index].toString() : "");
                // The second text gets the same styling, e.g. caps.
                configureTextView(textView2);
            }
        }
        return view;
    }
}
