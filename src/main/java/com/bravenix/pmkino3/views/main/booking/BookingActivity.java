/*
 * Chooses and hosts the booking fragment for a performance. Both newIntent variants put the
 * performance under "performance", and the purchase variant also puts the purchase under
 * "tickets". fragmentClass reads these extras and picks the fragment type.
 */
package com.bravenix.pmkino3.views.main.booking;

import android.content.Context;
import android.content.Intent;

import com.bravenix.pmkino3.models.Movie;
import com.bravenix.pmkino3.models.Performance;
import com.bravenix.pmkino3.models.PerformanceType;
import com.bravenix.pmkino3.models.Purchase;
import com.bravenix.pmkino3.views.base.FragmentActivity;
import com.bravenix.pmkino3.views.main.booking.assigned.AssignedBookingFragment;
import com.bravenix.pmkino3.views.main.booking.selected.SelectedBookingFragment;

/**
 * activity which contains the booking fragment fitting the performance type,
 * or shows the seats of a purchase
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class BookingActivity extends FragmentActivity<BookingFragment> {

    public static Intent newIntent(Context context, Movie movie, Performance performance) {
        Intent intent = new Intent(context, BookingActivity.class);
        // The keys "movie" and "performance" must match the extras AssignedBookingFragment
        // injects, and both are required there.
        intent.putExtra("movie", movie);
        intent.putExtra("performance", performance);
        return intent;
    }

    public static Intent newIntent(Context context, Purchase purchase) {
        Intent intent = new Intent(context, BookingActivity.class);
        intent.putExtra("performance", purchase.getPerformance());
        intent.putExtra("tickets", purchase);
        return intent;
    }

    @Override
    protected Class<BookingFragment> fragmentClass() {
        // Every intent from newIntent carries this extra; an intent without it makes getType
        // throw.
        Performance performance = getIntent().getParcelableExtra("performance");
        // For example, an ASSIGNED performance opened from newIntent(context, movie, performance)
        // gets AssignedBookingFragment. The same performance opened from newIntent(context,
        // purchase) gets SelectedBookingFragment.
        if (!getIntent().hasExtra("tickets") && performance.getType() == PerformanceType.ASSIGNED)
            return (Class) AssignedBookingFragment.class;
        return (Class) SelectedBookingFragment.class;
    }

    @Override
    protected boolean handleBackPress() {return true;}
}
