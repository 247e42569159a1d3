/*
 * Drives the assigned-seat booking screen. requestSetup stores the performance and movie, checks
 * the performance type, loads the full performance from the API and hands the view an
 * AssignedBooking built from its seat types and ticket limits. requestProceed later posts the
 * chosen seats as a new reservation and turns the answer into a PlacedReservation, or routes the
 * error. requestProceed reads seatTypes and params, which only the load in requestSetup fills, so
 * setup must finish first. Each request is added to the inherited subscriptions and passed through
 * ifViewAttached before reaching the view.
 */
package com.bravenix.pmkino3.views.main.booking.assigned;

import com.bravenix.pmkino3.AppComponent;
import com.bravenix.pmkino3.controllers.event.EventStream;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.models.Movie;
import com.bravenix.pmkino3.models.Performance;
import com.bravenix.pmkino3.models.PerformanceType;
import com.bravenix.pmkino3.models.Reservation;
import com.bravenix.pmkino3.models.SeatType;
import com.bravenix.pmkino3.models.TicketCounts;
import com.bravenix.pmkino3.models.api.GetInfo;
import com.bravenix.pmkino3.models.event.LoginRequired;
import com.bravenix.pmkino3.models.exception.ApiException;
import com.bravenix.pmkino3.models.exception.InvalidPrice;
import com.bravenix.pmkino3.views.main.booking.BookingPresenter;
import com.bravenix.pmkino3.views.main.booking.selected.PlacedReservation;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.HttpException;

import timber.log.Timber;

@SuppressWarnings({"WeakerAccess"})
public class AssignedBookingPresenter
    extends BookingPresenter<AssignedBookingMvp.View>
    implements AssignedBookingMvp.Presenter {

  @Inject EventStream eventStream;
  @Inject ApiManager apiManager;

  // Set by requestSetup before the type check, even when the type check then stops the load.
  private Performance performance;
  // Filled only when the performance load succeeds; requestProceed copies it into the Reservation.
  private Map<String, SeatType> seatTypes;
  private Movie movie;
  // Holds the loaded performance's parameters; requestProceed reads the seat percent fee from it.
  private GetInfo params;

  @Override
  protected void onCreateComponent(AppComponent appComponent) {
    super.onCreateComponent(appComponent);
    appComponent.inject(this);
  }

  @Override
  protected PerformanceType handledPerformanceType() {
    return PerformanceType.ASSIGNED;
  }

  @Override
  protected EventStream eventStream() {
    return eventStream;
  }

  @Override
  protected void onLoginRequiredEvent(LoginRequired event) {
    // A login-required event is handed straight to the view as an auth error.
    getView().onErrorAuthRequired();
  }

  @Override
  public void requestSetup(Performance performance, Movie movie) {
    this.performance = performance;
    this.movie = movie;
    // Returns without loading when the performance is not of the handled ASSIGNED type; the fields
    // above stay set.
    if (!verifyPerformanceType(performance)) return;
    // load Performance
    subscriptions.add(
        apiManager.getPerformance(performance.getId())
          .compose(asyncSingle())
          .compose(handleLoadingSingle())
          .toMaybe()
          .compose(ifViewAttached())
          .subscribe(
              newPerformance -> {
                this.seatTypes = newPerformance.getPrices().createMap();
                this.notifySeatAvailability(this.seatTypes);
                this.params = newPerformance.getParameters();
                // The booking allows the larger of the two limits, e.g. reservation limit 6 and
                // purchase limit 10 give maxTickets 10.
                final int maxTickets = Math.max(
                    params.getTicketResLimit(), params.getTicketBuyLimit());
                getView().onBookingStarted(
                    new AssignedBooking(this.seatTypes, maxTickets));
              },
              e -> Timber.e(e, "Performance error")));
  }

  @Override
  public void requestProceed(AssignedBooking booking) {
    // Seats and counts are taken from the booking before the request, so the Reservation built in
    // the callback uses these values.
    final List seats = booking.toSeats();
    final TicketCounts ticketCounts = booking.toTicketCounts();
    subscriptions.add(
        apiManager.newReservation(performance, booking.toSeats())
            .compose(asyncSingle())
            .compose(handleLoadingSingle())
            .toMaybe()
            .compose(ifViewAttached())
            .subscribe(info -> {
              final String reservationName = info.getReservationName();
              final float totalPrice = info.getTotalPrice();
              // A total of zero or less is logged as InvalidPrice and nothing reaches the view.
              if (totalPrice <= 0f) {
                Timber.e(new InvalidPrice(totalPrice));
                return;
              }
              Reservation reservation = new Reservation(
                  movie, this.performance, seats, ticketCounts, seatTypes,
                  info.getReservationDeadline(),
                  info.getTotalPrice(),
                  info.getTotal(),
                  info.getAmount(),
                  info.getFee(),
                  params.getSeatPercentFee());
              reservation.setReservationName(reservationName);
              getView().onReservationPlaced(
                  new PlacedReservation(totalPrice, reservation));
            }, e -> {
              // An ApiException whose response message contains NOT_ACCESSIBLE is shown to the
              // view, other ApiExceptions are dropped, HTTP 403 is skipped, and any other error is
              // logged.
              if (e instanceof ApiException) {
                ApiException apiException = (ApiException) e;
                if (apiException.getResponse().getMessage().contains("NOT_ACCESSIBLE"))
                  getView().onReservationErrorNotAccessible();
              } else if (e instanceof HttpException &&
                        ((HttpException) e).code() == 403) {
                // 403 is not logged
              } else {
                Timber.e(e);
              }
            }));
  }
}
