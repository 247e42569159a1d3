/*
 * Contract between a seat-selection booking screen and its presenter. The presenter is set up with
 * movie, performance, an FSK-filter flag and possible ticket counts. It also hears when the
 * theatre is ready and receives ticket counts, seat clicks and proceed and finish requests. The
 * view is driven back through theatre loading, occupancy, seat selection, suggestion and
 * selection-check callbacks, proceed enablement, and a range of proceed and reservation errors.
 * ShowSeatsPresenter implements this contract to display seats already held.
 */
package com.bravenix.pmkino3.views.main.booking.selected;

import com.bravenix.pmkino3.models.Movie;
import com.bravenix.pmkino3.models.Performance;
import com.bravenix.pmkino3.models.Seat;
import com.bravenix.pmkino3.models.TicketCounts;
import java.util.List;
import com.bravenix.pmkino3.models.SeatCoordinates;
import com.bravenix.pmkino3.models.Theatre;
import com.bravenix.pmkino3.models.mvp.AuthRequiredView;
import com.bravenix.pmkino3.models.mvp.GrantFinishView;
import com.bravenix.pmkino3.ui.TheatreView;
import com.bravenix.pmkino3.views.main.booking.BookingView;

public interface SelectedBookingMvp {
	interface Presenter extends com.bravenix.pmkino3.models.mvp.Presenter<View>{

	    void requestSetup(Movie movie, Performance performance, boolean applyFskFilters,
	                      TicketCounts possibleCounts);

	    /**
	     * ShowSeatsPresenter selects its tickets' seats from this call rather than from
	     * requestSetup.
	     */
	    void notifyTheatreReady();

	    void deliverTicketCounts(TicketCounts counts);

	    void handleSeatClick(List<Seat> selectedSeats, Seat clickedSeat, boolean clickedSelected);

	    void requestProceed(List<Seat> currentlySelectedSeats);

	    void requestFinish();
	}

	/**
	 * Extends GrantFinishView so a presenter can answer requestFinish, as ShowSeatsPresenter does
	 * through onFinishGranted.
	 */
	interface View extends BookingView, AuthRequiredView, GrantFinishView {

	    void changeSelectionMode(TheatreView.SelectionMode selectionMode);

	    void selectSeats(List<Seat> selectedSeats);

	    void startSuggestionFinder(TheatreView.OnSuggestionListener listener);

	    void onOccupancyUpdated(List<Seat> takenSeats);

	    void onTheatreLoaded(Theatre theatre);

	    void onTheatreLoadingError(Throwable e);

	    void requestTicketCounts(RequestTicketSelection data);

	    void startSelectionCheck(TheatreView.SelectionCheckListener listener);

	    void updateSelectionCheck(boolean hotspotsAvailable, int seatsSuggested);

	    void setupSelectionCheck(List<CheckInfo> checks);

	    void finishSelectionCheck();

	    void onErrorNoSuggestedSeats();

	    void onSuggestedSeatsObtained(List<Seat> suggestedSeats);

	    void setProceedEnabled(boolean enabled);

	    void onTicketCountsObtained(TicketCounts initialCounts);

	    void hideRadioGroup();

	    void onSeatAddedWithMoreRequired(int selected);

	    void onSeatAddedNoMoreRequired(int selected);

	    void onErrorNoSelectionPossible();

	    void onErrorProceedAdminCantReserve();

	    void onErrorProceedNoSeatsSelected();

	    void onErrorProceedNotEnoughSeatsSelected(int missingCount);

	    void onReservationPlaced(PlacedReservation placedReservation);

	    void onReservationError(Throwable e);

	    void onReservationErrorNotAccessible();

	    void onReservationErrorSingleUnoccupied();

	    void onSeatsMoved(List<SeatCoordinates> suggestedSeats);
	}
}
