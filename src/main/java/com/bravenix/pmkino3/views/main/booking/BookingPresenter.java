/*
 * Shared presenter logic for the booking screens. While a view is attached, it listens on the
 * subclass's event stream for LoginRequired events and passes them to onLoginRequiredEvent. That
 * listener opens in onAttached and closes in onDetached, while the subscriptions collection lasts
 * until onDestroy. Subclasses name the performance type they book and use verifyPerformanceType
 * and notifySeatAvailability to report to the view.
 */
package com.bravenix.pmkino3.views.main.booking;

import com.bravenix.pmkino3.controllers.event.EventStream;
import com.bravenix.pmkino3.models.Performance;
import com.bravenix.pmkino3.models.PerformanceType;
import com.bravenix.pmkino3.models.SeatType;
import com.bravenix.pmkino3.models.event.LoginRequired;
import com.bravenix.pmkino3.models.mvp.AppPresenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.Map;

import timber.log.Timber;

public abstract class BookingPresenter<V extends BookingView> extends AppPresenter<V> {

  protected final CompositeDisposable subscriptions = new CompositeDisposable();

  /**
   * This starts as an already disposed handle, so onDetached can dispose it without a null check
   * even if onAttached never ran.
   */
  private Disposable loginRequiredSubscription = Disposables.disposed();

  protected abstract PerformanceType handledPerformanceType();

  protected abstract EventStream eventStream();

  /**
   * Does nothing by default; subclasses override it to react to a login demand.
   */
  protected void onLoginRequiredEvent(LoginRequired event) {
  }

  @Override
  public void onAttached(V view) {
    super.onAttached(view);
    // Assumes onDetached ran since the last attach, because this replaces the previous handle
    // without disposing it.
    loginRequiredSubscription = eventStream().only(LoginRequired.class)
        .compose(asyncObservable())
        .compose(ifViewAttachedObservable())
        .subscribe(this::onLoginRequiredEvent, e -> Timber.w(e, "Error while listening for LoginRequired"));
  }

  @Override
  public void onDetached() {
    super.onDetached();
    loginRequiredSubscription.dispose();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // A disposed CompositeDisposable also disposes anything added to it later, so subclasses
    // cannot register new work after destroy.
    subscriptions.dispose();
  }

  /** tells the view when the performance is not of the type this presenter books */
  protected boolean verifyPerformanceType(Performance performance) {
    // Returns false whether or not a view is attached; the view is told only when it is attached.
    if (performance.getType() == handledPerformanceType()) return true;
    if (isViewAttached()) getView().onPerformanceWithWrongType();
    return false;
  }

  /** tells the view whether seats can be reserved, only bought, or not at all */
  protected void notifySeatAvailability(Map<String, SeatType> seatTypes) {
    if (!isViewAttached() || seatTypes == null) return;
    int reservable = 0;
    int purchaseable = 0;
    for (SeatType seatType : seatTypes.values()) {
      reservable += seatType.reservableCount();
      purchaseable += seatType.purchaseableCount();
    }
    // Counts are summed over all seat types, and reservation takes precedence over purchase. For
    // example, 0 reservable and 3 purchasable seats report purchase possible, and 0 and 0 report
    // booked out.
    if (reservable > 0) getView().onAvailabilityReservationPossible();
    else if (purchaseable > 0) getView().onAvailabilityPurchasePossible();
    else getView().onAvailabilityBookedOut();
  }
}
