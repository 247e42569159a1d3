package antistatic.spinnerwheel.adapters;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Adapter of a wheel whose items show a text: each item is inflated from the item resource and
 * the text of {@link #getItemText(int)} goes into its text view.
 */
public abstract class AbstractWheelTextAdapter {

    /** Item resource meaning "a plain centred TextView made in code". */
    public static final int TEXT_VIEW_ITEM_RESOURCE = -1;

    protected final Context context;
    protected final LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;

    private final DataSetObservable observable = new DataSetObservable();

    /**
     * @param context          the context
     * @param itemResource     layout of an item, or {@link #TEXT_VIEW_ITEM_RESOURCE}
     * @param itemTextResource id of the item's text view, or 0 when the item itself is the text view
     */
    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
    }

    public void setItemResource(int itemResourceId) {
        this.itemResourceId = itemResourceId;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    /** @return the number of items */
    public abstract int getItemsCount();

    /** @return the text of the item at the index */
    protected abstract CharSequence getItemText(int index);

    /**
     * Makes the view of an item.
     *
     * @param index       the item's index
     * @param convertView a view to reuse, or null
     * @param parent      the wheel
     * @return the item view, or null if the index is out of range
     */
    public View getItem(int index, View convertView, ViewGroup parent) {
        // An out-of-range index gives null, and the wheel shows an empty view there.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // A passed view is reused as it is. The wheel passes null, so each call makes a new view.
        final View view = convertView != null ? convertView : createView(itemResourceId, parent);
        final TextView textView = findTextView(view, itemTextResourceId);
        if (textView != null) {
            final CharSequence text = getItemText(index);
            // A null text is shown as empty.
            textView.setText(text != null ? text : "");
            // Styling comes after the text is set, so the hook sees the final text.
            configureTextView(textView);
        }
        return view;
    }

    /** Hook to style an item's text view after its text is set. */
    protected void configureTextView(TextView view) {
    }

    private View createView(int resource, ViewGroup parent) {
        // The -1 sentinel makes a centred single-line TextView without inflating a layout.
        if (resource == TEXT_VIEW_ITEM_RESOURCE) {
            final TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine();
            return textView;
        }
        // Inflating against the parent without attaching turns the root's layout_width and
        // layout_height into its LayoutParams. The wheel reads these for the item length.
        return inflater.inflate(resource, parent, false);
    }

    private static TextView findTextView(View view, int textResource) {
        if (textResource == 0) {
            // With id 0 an item that is not a TextView gets no text.
            return view instanceof TextView ? (TextView) view : null;
        }
        // If the id is not found, the item's text stays as inflated.
        return view.findViewById(textResource);
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    /** Tells the wheels showing this adapter that its items changed. */
    public void notifyDataChangedEvent() {
        observable.notifyChanged();
    }

    /** Tells the wheels showing this adapter that its item views must be made anew. */
    public void notifyDataInvalidatedEvent() {
        observable.notifyInvalidated();
    }
}
