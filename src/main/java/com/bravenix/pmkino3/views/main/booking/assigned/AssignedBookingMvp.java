/*
 * Contract between a booking screen and its presenter. The presenter is set up with a performance
 * and movie and proceeds with an AssignedBooking. The view gets the started booking, the placed
 * reservation, or a not-accessible reservation error.
 */
package com.bravenix.pmkino3.views.main.booking.assigned;

import com.bravenix.pmkino3.models.Movie;
import com.bravenix.pmkino3.models.Performance;
import com.bravenix.pmkino3.models.mvp.AuthRequiredView;
import com.bravenix.pmkino3.views.main.booking.BookingView;
import com.bravenix.pmkino3.views.main.booking.selected.PlacedReservation;

public interface AssignedBookingMvp {
	interface Presenter extends com.bravenix.pmkino3.models.mvp.Presenter<View> {

	    void requestSetup(Performance performance, Movie movie);

	    void requestProceed(AssignedBooking booking);
	}

	interface View extends BookingView, AuthRequiredView {

	    void onBookingStarted(AssignedBooking booking);

	    void onReservationPlaced(PlacedReservation placedReservation);

	    void onReservationErrorNotAccessible();
	}
}
