package antistatic.spinnerwheel.adapters;

import android.content.Context;
import android.widget.TextView;

import com.annimon.stream.Optional;
import com.annimon.stream.OptionalInt;

import java.util.Objects;

/**
 * Adapter of an array of items, each shown by its {@link Object#toString()}.
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    private T[] items;
    private boolean allCaps;

    public ArrayWheelAdapter(Context context) {
        super(context, TEXT_VIEW_ITEM_RESOURCE, 0);
    }

    /** Replaces the items and refreshes the wheels showing them. */
    public void setItems(T[] items) {
        // The array is kept by reference, so later edits to it show only after a notify.
        this.items = items;
        notifyDataChangedEvent();
    }

    /** @return the item at the index, or empty if the index is out of range */
    public Optional<T> itemAt(int index) {
        // A null element also gives empty.
        return index >= 0 && index < getItemsCount() ? Optional.ofNullable(items[index]) : Optional.<T>empty();
    }

    /** @return the index of the first item equal to the given one, or empty */
    public OptionalInt indexOf(T item) {
        for (int i = 0; i < getItemsCount(); i++) {
            // Objects.equals lets a null item match the first null element.
            if (Objects.equals(items[i], item)) {
                return OptionalInt.of(i);
            }
        }
        return OptionalInt.empty();
    }

    /** Shows the item texts in capitals. */
    public void setAllCaps(boolean allCaps) {
        this.allCaps = allCaps;
        // Caps apply once the wheels make their item views anew.
        notifyDataInvalidatedEvent();
    }

    @Override
    public int getItemsCount() {
        return items != null ? items.length : 0;
    }

    @Override
    protected CharSequence getItemText(int index) {
        final T item = items[index];
        // A null element shows as empty text.
        return item != null ? item.toString() : null;
    }

    @Override
    protected void configureTextView(TextView view) {
        view.setAllCaps(allCaps);
    }
}
