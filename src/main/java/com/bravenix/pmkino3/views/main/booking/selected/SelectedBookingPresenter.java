/*
 * Drives the seat-choosing booking screen. For a performance it loads the theatre layout, seat
 * types and booking parameters, then the occupancy, and pushes them to the view. Ticket counts are
 * either reused or requested from the view. With those counts it either asks the view for seat
 * suggestions or switches to single-seat selection when wheelchair tickets are included.
 * Proceeding starts a selection check with one option per price group, leaving out FSK-filtered
 * groups when filtering applies, and the result is sent as a new or updated reservation. The
 * pending reservation lives in `reservation` and is deleted on a reloading setup, on failure and
 * on destroy.
 */
package com.bravenix.pmkino3.views.main.booking.selected;

import com.annimon.stream.Optional;
import com.bravenix.pmkino3.AppComponent;
import com.bravenix.pmkino3.controllers.auth.AuthManager;
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.controllers.event.EventStream;
import com.bravenix.pmkino3.controllers.feature.FeatureManager;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.models.Cinema;
import com.bravenix.pmkino3.models.Movie;
import com.bravenix.pmkino3.models.Performance;
import com.bravenix.pmkino3.models.PerformanceType;
import com.bravenix.pmkino3.models.PriceGroup;
import com.bravenix.pmkino3.models.PriceInfo;
import com.bravenix.pmkino3.models.Reservation;
import com.bravenix.pmkino3.models.Seat;
import com.bravenix.pmkino3.models.SeatCoordinates;
import com.bravenix.pmkino3.models.SeatType;
import com.bravenix.pmkino3.models.Theatre;
import com.bravenix.pmkino3.models.TicketCounts;
import com.bravenix.pmkino3.models.User;
import com.bravenix.pmkino3.models.api.GetInfo;
import com.bravenix.pmkino3.models.api.ReservationInfo;
import com.bravenix.pmkino3.models.event.LoginRequired;
import com.bravenix.pmkino3.models.exception.ApiException;
import com.bravenix.pmkino3.models.exception.InvalidPrice;
import com.bravenix.pmkino3.ui.TheatreView;
import com.bravenix.pmkino3.utils.KinoUtil;
import com.bravenix.pmkino3.utils.RxUtils;
import com.bravenix.pmkino3.views.main.booking.BookingPresenter;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.threeten.bp.ZonedDateTime;

import retrofit2.HttpException;

import timber.log.Timber;

public final class SelectedBookingPresenter
    extends BookingPresenter<SelectedBookingMvp.View>
    implements SelectedBookingMvp.Presenter,
    TheatreView.OnSuggestionListener,
    TheatreView.SelectionCheckListener
{
  @Inject
  ApiManager apiManager;

  @Inject
  CinemaInfoProvider cinemaInfoProvider;

  @Inject
  EventStream eventStream;

  @Inject
  AuthManager authManager;

  @Inject
  FeatureManager featureManager;

  private Movie movie;

  /**
   * Result of KinoUtil.needsFskFiltering. When true, price groups listed in the cinema's
   * FSK-filtered ids are left out of the selection check.
   */
  private boolean applyFskFilters;

  private Performance performance;

  /**
   * Together with `performance`, this decides whether requestSetup can reuse cached data instead
   * of calling the API.
   */
  private List<Seat> occupancy;

  private Theatre theatre;
  private HashMap<String, SeatType> seatTypes;

  private GetInfo params;
  private TicketCounts ticketCounts;
  /**
   * Set when the view is asked for ticket counts and cleared by updateTicketCounts; requestFinish
   * reads it.
   */
  private boolean requestingTicketCounts;

  /**
   * Last seat suggestion. It is reapplied after a reload and dropped when the total ticket count
   * changes.
   */
  private List<Seat> suggestedSeats;
  /**
   * Pending server-side reservation. While it is non-null, the next finished check updates it
   * instead of creating a new one.
   */
  private Reservation reservation;

  @Override
  public void onCreateComponent(AppComponent parent)
  {
    super.onCreateComponent(parent);
    parent.inject(this);
  }

  @Override
  protected PerformanceType handledPerformanceType()
  {
    return PerformanceType.CHOOSE;
  }

  @Override
  protected EventStream eventStream()
  {
    return eventStream;
  }

  @Override
  protected void onLoginRequiredEvent(LoginRequired event)
  {
    getView().onErrorAuthRequired();
  }

  @Override
  public void requestSetup(Movie movie, Performance performance, boolean fskEnabled, TicketCounts ticketCounts)
  {
    if (!verifyPerformanceType(performance)) {
      return;
    }

    Single<List<Seat>> setupRequest;

    // Example: the same performance with occupancy already loaded reuses the cached list. A
    // different performance, or no occupancy yet, fetches the full info and then the occupancy.
    boolean reloadConfig = !(performance.equals(this.performance) && occupancy != null);

    if (!reloadConfig) {
      // already have needed data
      setupRequest = Single.just(occupancy);
    } else {
      updateTicketCounts(ticketCounts);

      deleteReservationIfNecessary();

      // doOnSuccess stores theatre, seat types and params before the flatMap, so they are set by
      // the time the subscriber uses them.
      setupRequest = apiManager
          .getPerformanceFullInfo(performance)
          .doOnSuccess(info -> {
            theatre = info.getTheatre();
            // keep the seat types map around for later
            seatTypes = info.getSeatTypes();
            // keep booking parameters around for later
            params = info.getParams();
          })
          .flatMap(info -> apiManager.getOccupancy(performance));
    }

    // These are assigned right away, not on success. A failed load leaves occupancy null, so the
    // next call still reloads.
    this.movie = movie;
    this.performance = performance;

    applyFskFilters = KinoUtil.needsFskFiltering(fskEnabled, movie);

    subscriptions.add(setupRequest
        .compose(asyncSingle())
        .compose(handleLoadingSingle())
        .toMaybe()
        .compose(ifViewAttached())
        .subscribe(occupancy -> {
          this.occupancy = occupancy;

          // Proceed stays disabled until a suggestion, a manual click or a no-suggestion result
          // enables it.
          getView().setProceedEnabled(false);
          getView().onTheatreLoaded(theatre);
          getView().onOccupancyUpdated(this.occupancy);
          notifySeatAvailability(seatTypes);

          if (suggestedSeats != null) {
            onSeatSuggestions(null, suggestedSeats);
          }

          if (this.ticketCounts == null) {
            // we don't have ticket counts - get them
            fireTicketCountsRequest();
          } else {
            deliverTicketCounts(this.ticketCounts);
          }
        }, e -> {
          Timber.w("On error. %s", isViewAttached());
          Throwable error = e;
          // A 404 from the API becomes CantBeBookedException, so the view can tell an unbookable
          // performance apart from other load errors.
          if (e instanceof ApiException
              && ((ApiException) e).getResponse().getHttpStatus() == 404) {
            error = new CantBeBookedException(e);
          }
          getView().onTheatreLoadingError(error);
        }));
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    deleteReservationIfNecessary();
  }

  @Override
  public void deliverTicketCounts(TicketCounts ticketCounts)
  {
    updateTicketCounts(ticketCounts);
    getView().onTicketCountsObtained(ticketCounts);

    // With wheelchair tickets no suggestion finder runs; the user picks seats one at a time.
    if (ticketCounts.hasWheelchair()) {
      getView().changeSelectionMode(TheatreView.SelectionMode.SINGLE);
    } else if (suggestedSeats == null) {
      getView().startSuggestionFinder(this);
    } else {
      onSeatSuggestions(null, suggestedSeats);
    }
  }

  @Override
  public void handleSeatClick(List<Seat> currentlySelectedSeats, Seat seat, boolean added)
  {
    if (ticketCounts == null) {
      return;
    }
    // Example: with 4 tickets and 3 seats selected, the view hears that 1 more is needed and
    // proceed is disabled. At 4 seats it is enabled.
    int selectedCount = currentlySelectedSeats.size();
    int tcSum = ticketCounts.sum();
    boolean enoughSeats = selectedCount == tcSum;
    if (enoughSeats) {
      getView().onSeatAddedNoMoreRequired(tcSum);
    } else {
      getView().onSeatAddedWithMoreRequired(tcSum - selectedCount);
    }
    getView().setProceedEnabled(enoughSeats);
  }

  @Override
  public void requestFinish()
  {
    // Once params are loaded and no ticket-count request is open, finishing reopens the
    // ticket-count request instead. Otherwise finish is granted at once.
    if (!requestingTicketCounts && params != null) {
      fireTicketCountsRequest();
    } else {
      getView().onFinishGranted();
    }
  }

  @Override
  public void requestProceed(List<Seat> currentlySelectedSeats)
  {
    final Optional<User> optUser = authManager.currentUser();

    // Admin users are stopped here unless the feature manager allows admin reservations.
    if (!featureManager.canAdminReserve() && optUser.isPresent() && optUser.get().isAdmin()) {
      getView().onErrorProceedAdminCantReserve();
      return;
    }

    int selectedCount = currentlySelectedSeats.size();
    int tcSum = ticketCounts.sum();

    // Selecting more seats than tickets also reaches the selection check through the final branch.
    if (selectedCount == 0) {
      getView().onErrorProceedNoSeatsSelected();
    } else if (selectedCount < tcSum) {
      getView().onErrorProceedNotEnoughSeatsSelected(tcSum - selectedCount);
    } else {
      getView().startSelectionCheck(this);
    }
  }

  private void updateTicketCounts(TicketCounts ticketCounts)
  {
    // Passing the same instance returns early, which also leaves requestingTicketCounts unchanged.
    if (this.ticketCounts == ticketCounts) {
      return;
    }
    int oldCount = this.ticketCounts == null ? 0 : this.ticketCounts.sum();
    int newCount = ticketCounts == null ? 0 : ticketCounts.sum();
    // Example: old counts summing to 2 and new ones summing to 3 clear the suggestions. Two
    // tickets of different kinds that still sum to 2 keep them.
    if (oldCount != newCount) {
      // clear old suggestions
      suggestedSeats = null;
    }
    // A null argument never replaces existing counts.
    if (!(this.ticketCounts != null && ticketCounts == null)) {
      this.ticketCounts = ticketCounts;
    }
    requestingTicketCounts = false;
  }

  /**
   * Determines a default seat type: the cinema's reference seat type if the map contains it,
   * otherwise the first one in the map.
   *
   * @param seatTypes Seat types to evaluate
   * @return A seat type, if one could be determined
   */
  private SeatType firstSeatType(Map<String, SeatType> seatTypes)
  {
    Cinema cinema = cinemaInfoProvider.getCinema().orElse(null);
    SeatType st = seatTypes.get(cinema.getReferenceSeatTypeId());
    if (st == null) {
      // see if the first of the range can be taken
      String firstKey = seatTypes.keySet().iterator().next();
      st = seatTypes.get(firstKey);
    }
    return st;
  }

  private void fireTicketCountsRequest()
  {
    if (!isViewAttached()) {
      return;
    }

    requestingTicketCounts = true;

    // The limit is the larger of the reservation and purchase limits, for example 6 and 10 give
    // 10. params must already be loaded.
    RequestTicketSelection request = new RequestTicketSelection(
        ticketCounts != null ? new TicketCounts(ticketCounts) : null,
        seatTypes,
        Math.max(params.getTicketResLimit(), params.getTicketBuyLimit()));

    getView().requestTicketCounts(request);
  }

  private void deleteReservationIfNecessary()
  {
    if (reservation != null) {
      // The delete runs without waiting and ignores both result and error. The field is cleared
      // right away, so a repeated call does nothing.
      apiManager.deleteReservation(reservation.copyAll())
          .compose(asyncSingle())
          .subscribe(RxUtils.doNothing(), RxUtils.doNothing());
      reservation = null;
    }
  }

  private void updateOccupancyData()
  {
    // doOnSuccess sits before the view-attached step, so the cached occupancy is refreshed on
    // every successful response.
    subscriptions.add(apiManager.getOccupancy(performance)
        .doOnSuccess(occupancy -> this.occupancy = occupancy)
        .compose(asyncSingle())
        .compose(ifViewAttachedSingle())
        .subscribe(
            occupancy -> getView().onOccupancyUpdated(occupancy),
            e -> Timber.e(e, ":(")));
  }

  private void handleSeatsMoved(List<SeatCoordinates> movedSeats)
  {
    getView().onSeatsMoved(movedSeats);
    // The reservation is kept here, so confirming the moved seats sends an update rather than a
    // new reservation.
    getView().setProceedEnabled(true);
  }

  // implements TheatreView.OnSuggestionListener

  @Override
  public void onSeatSuggestions(TheatreView sender, List<Seat> seats)
  {
    if (!isViewAttached()) {
      return;
    }

    // The sender is ignored. Caching the seats lets a later setup or ticket-count delivery show
    // them without running the finder again.
    suggestedSeats = seats;

    getView().onSuggestedSeatsObtained(seats);
    getView().setProceedEnabled(true);
  }

  @Override
  public void onNoSuggestion(TheatreView sender)
  {
    if (!isViewAttached()) {
      return;
    }

    getView().onErrorNoSuggestedSeats();

    // still enable the proceed button so seats can be selected manually
    getView().setProceedEnabled(true);
  }

  // implements TheatreView.SelectionCheckListener

  @Override
  public void onBeginSelectionCheck(TheatreView.TheatreSelectionChecker selectionChecker)
  {
    if (!isViewAttached()) {
      return;
    }

    // The reference seat type, or else the first one in the map, supplies the price groups offered
    // in the check.
    SeatType seatType = firstSeatType(seatTypes);
    if (seatType == null) {
      getView().onErrorNoSelectionPossible();
      return;
    }

    Map<String, PriceGroup> priceGroups = seatType.getPriceGroups();

    // get the FSK filtered price groups
    List<String> fskFiltered = cinemaInfoProvider
        .getCinema()
        .orElse(null)
        .getFskFilteredIds();
    List<CheckInfo> checks = new ArrayList<>(priceGroups.size());

    for (Map.Entry<String, PriceGroup> entry : priceGroups.entrySet()) {
      String priceGroupId = entry.getKey();
      if (applyFskFilters && fskFiltered.contains(priceGroupId)) {
        // filtered by FSK
        continue;
      }

      // Each option hands its price group id to the checker when chosen. A null checker makes the
      // option do nothing.
      checks.add(new CheckInfo(entry.getValue().getName(),
          () -> {
            if (selectionChecker != null) {
              selectionChecker.proceed(this, priceGroupId);
            }
          }
      ));
    }

    // Proceed stays disabled while the check runs; moved seats or a failed reservation enable it
    // again.
    getView().setProceedEnabled(false);
    getView().setupSelectionCheck(Collections.unmodifiableList(checks));
  }

  @Override
  public void onNextCheck(TheatreView.TheatreSelectionChecker selectionChecker, Seat seat, boolean selected)
  {
    if (!isViewAttached()) {
      return;
    }

    getView().updateSelectionCheck(selected, selectionChecker.getRemainingCheckCount());
  }

  @Override
  public void onFinishSelectionCheck(List<Seat> selectedSeats)
  {
    if (!isViewAttached()) {
      return;
    }

    getView().finishSelectionCheck();

    Single<ReservationInfo> reservationAction;

    // The first check builds the reservation locally with zero prices and the seat percent fee
    // from params. Later checks only replace its seats.
    if (reservation == null) {
      reservation = new Reservation(movie, performance, selectedSeats, ticketCounts, seatTypes, null,
          0, 0, 0, 0, params.getSeatPercentFee());
      reservationAction = apiManager.newReservation(performance, selectedSeats);
    } else {
      reservation.setSeats(selectedSeats);
      reservationAction = apiManager.updateReservation(reservation);
    }

    subscriptions.add(reservationAction
        .compose(asyncSingle())
        .compose(handleLoadingSingle())
        .compose(ifViewAttachedSingle())
        .subscribe(info -> {
          String name = info.getReservationName();
          if (name != null) {
            reservation.setReservationName(name);
          }
          ZonedDateTime deadline = info.getReservationDeadline();
          reservation.setReservationDeadline(deadline);
          // The seat percent fee is carried over from the reservation's existing price info.
          PriceInfo priceInfo = new PriceInfo(info.getTotalPrice(),
              info.getTotal(), info.getAmount(), info.getFee(),
              reservation.getPriceInfo().getSeatPercentFee());
          reservation.setPriceInfo(priceInfo);

          float totalPrice = info.getTotalPrice();
          // A total of zero or less counts as failure, which deletes the reservation through
          // onReservationFailed.
          if (totalPrice <= 0) {
            onReservationFailed(new InvalidPrice(totalPrice));
            return;
          }

          if (info.getMovedSeats()) {
            // showing this message supersedes the "placed reservation" callback
            handleSeatsMoved(info.getSeats());
          } else {
            // all done
            getView().onReservationPlaced(new PlacedReservation(totalPrice, reservation.copyAll()));
            // The view receives a copy, and the field is cleared so onDestroy or a new setup does
            // not delete the placed reservation.
            reservation = null;
          }
        }, this::onReservationFailed));
  }

  private void onReservationFailed(Throwable e) {
    Timber.e(e);

    deleteReservationIfNecessary();

    getView().setProceedEnabled(true);

    // forbidden - react silently
    if (e instanceof HttpException && ((HttpException) e).code() == 403) {
      return;
    }

    if (e instanceof ApiException) {
      String message = ((ApiException) e).getResponse().getMessage();
      // Both recognised message markers refresh the occupancy and show a specific error. Any other
      // API message gets the generic reservation error.
      if (message.contains("NOT_ACCESSIBLE")) {
        updateOccupancyData();
        getView().onReservationErrorNotAccessible();
      } else if (message.contains("Einzelplaetze minimierung")) {
        updateOccupancyData();
        getView().onReservationErrorSingleUnoccupied();
      } else {
        getView().onReservationError(e);
      }
    } else {
      deleteReservationIfNecessary();
      getView().onReservationError(e);
    }
  }

  @Override
  public void notifyTheatreReady()
  {

  }
}
