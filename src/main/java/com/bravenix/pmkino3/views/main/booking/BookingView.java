/*
 * Callbacks a booking presenter uses to report a performance of the wrong type, and whether seats
 * are booked out, only purchasable or reservable.
 */
package com.bravenix.pmkino3.views.main.booking;

import com.bravenix.pmkino3.models.mvp.MvpView;

public interface BookingView extends MvpView {

    void onPerformanceWithWrongType();

    void onAvailabilityBookedOut();

    void onAvailabilityPurchasePossible();

    void onAvailabilityReservationPossible();
}
