/*
 * Day picker adapter for a horizontal wheel. It renders the item at selectedItem with one layout
 * and every other item with another. It also keeps a list of dates whose indexes must line up with
 * the wheel's string items, so getSelectedDate can turn the selected index back into a date.
 */
package com.bravenix.pmkino3.views.main.info;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import antistatic.spinnerwheel.adapters.ArrayWheelAdapter2;

import de.eifelkinopruem.android.R;

import java.util.List;

import org.threeten.bp.LocalDate;

public class WheelDayAdapter extends ArrayWheelAdapter2<String> {
    private final int selectedRes;
    private final int unselectedRes;
    /**
     * Index into both the wheel items and movieDates; starts at the first item.
     */
    protected int selectedItem = 0;

    private List<LocalDate> movieDates;

    public WheelDayAdapter(Context context, int selectedItemId, int unselectedItemId) {
        super(context);

        this.selectedRes = selectedItemId;
        this.unselectedRes = unselectedItemId;
    }

    public WheelDayAdapter(Context context) {
        this(context, R.layout.wheel_item_info_day_selected, R.layout.wheel_item_info_day_unselected);
    }

    public void setCurrentItem(int selectedItem) {
        this.selectedItem = selectedItem;
        // The invalidation event makes the wheel rebuild its items, so the selected and unselected
        // layouts swap.
        notifyDataInvalidatedEvent();
    }

    public void setMovieDates(List<LocalDate> allMovieDates) {
        this.movieDates = allMovieDates;
    }

    public LocalDate getSelectedDate() {
        // Throws if setMovieDates was never called or selectedItem is outside the list.
        return movieDates.get(selectedItem);
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        // Look up whether we're dealing with the currently selected date
        if (index == selectedItem) {
            // The resource is set just before super.getItem builds the view, so each call uses the
            // layout for its own index.
            setItemResource(selectedRes);
        } else {
            setItemResource(unselectedRes);
        }
        return super.getItem(index, cachedView, parent);
    }
}
