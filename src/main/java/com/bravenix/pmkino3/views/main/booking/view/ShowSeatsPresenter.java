/*
 * Reuses the seat-selection view contract to display a given Tickets object's seats with no
 * booking flow. requestSetup hides the radio group, disables proceed and loads the performance's
 * full info through ApiManager, handing the theatre or the error to the view. Once the view calls
 * notifyTheatreReady, the ticket seats are selected. Ticket counts, seat clicks and proceed
 * requests do nothing, and finish is granted at once. The network subscription is held in a
 * CompositeDisposable disposed in onDestroy.
 */
package com.bravenix.pmkino3.views.main.booking.view;

import com.bravenix.pmkino3.AppComponent;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.models.Movie;
import com.bravenix.pmkino3.models.Performance;
import com.bravenix.pmkino3.models.Seat;
import com.bravenix.pmkino3.models.TicketCounts;
import com.bravenix.pmkino3.models.Tickets;
import com.bravenix.pmkino3.models.mvp.AppPresenter;
import com.bravenix.pmkino3.views.main.booking.selected.SelectedBookingMvp;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

/**
 * shows the seats of bought or reserved tickets in the theatre, without any booking
 */
public class ShowSeatsPresenter extends AppPresenter<SelectedBookingMvp.View> implements SelectedBookingMvp.Presenter {

  /**
   * Filled by component.inject in onCreateComponent, so injection has to happen before
   * requestSetup uses it.
   */
  @Inject
  ApiManager apiManager;

  private final Tickets tickets;
  private final CompositeDisposable subscriptions = new CompositeDisposable();

  public ShowSeatsPresenter(Tickets tickets) {
    this.tickets = tickets;
  }

  @Override
  protected void onCreateComponent(AppComponent component) {
    super.onCreateComponent(component);
    component.inject(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    subscriptions.dispose();
  }

  @Override
  public void requestSetup(Movie movie, Performance performance, boolean applyFskFilters, TicketCounts possibleCounts) {
    getView().hideRadioGroup();
    getView().setProceedEnabled(false);
    subscriptions.add(apiManager.getPerformanceFullInfo(performance)
        .compose(asyncSingle())
        .compose(handleLoadingSingle())
        .toMaybe()
        .compose(ifViewAttached())
        .subscribe(info -> getView().onTheatreLoaded(info.getTheatre()),
            e -> getView().onTheatreLoadingError(e)));
  }

  @Override
  public void notifyTheatreReady() {
    // Guarded because the view may have detached by the time the theatre reports ready.
    if (isViewAttached()) getView().selectSeats(tickets.getSeats());
  }

  @Override
  public void deliverTicketCounts(TicketCounts counts) {
  }

  @Override
  public void handleSeatClick(List<Seat> selectedSeats, Seat clickedSeat, boolean clickedSelected) {
  }

  @Override
  public void requestProceed(List<Seat> currentlySelectedSeats) {
  }

  @Override
  public void requestFinish() {
    getView().onFinishGranted();
  }
}
