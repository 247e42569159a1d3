package com.bravenix.pmkino3.views.main.booking.selected;

import com.bravenix.pmkino3.models.Movie;
import com.bravenix.pmkino3.models.Performance;
import com.bravenix.pmkino3.models.Seat;
import com.bravenix.pmkino3.models.TicketCounts;
import com.bravenix.pmkino3.models.mvp.Presenter;

import java.util.List;

public interface SelectedBookingMvp$Presenter extends Presenter<SelectedBookingMvp$View>{

    void requestSetup(Movie movie, Performance performance, boolean applyFskFilters,
                      TicketCounts possibleCounts);

    void notifyTheatreReady();

    void deliverTicketCounts(TicketCounts counts);

    void handleSeatClick(List<Seat> selectedSeats, Seat clickedSeat, boolean clickedSelected);

    void requestProceed(List<Seat> currentlySelectedSeats);

    void requestFinish();
}
