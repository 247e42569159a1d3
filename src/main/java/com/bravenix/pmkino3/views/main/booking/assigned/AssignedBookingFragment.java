/*
 * Screen for booking an assigned-seating performance by choosing ticket counts per seat type and
 * price group. On start it asks the presenter for setup only while no booking exists, and the
 * presenter answers through onBookingStarted, which stores the booking and fills the adapter.
 * Count changes from the adapter update the proceed button, whose wording switches between reserve
 * and buy according to the availability the presenter reports. Proceeding hands the booking to the
 * presenter. A placed reservation opens ConfirmActivity, and a login demand resends the same
 * booking after login.
 */
package com.bravenix.pmkino3.views.main.booking.assigned;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravenix.pmkino3.models.Movie;
import com.bravenix.pmkino3.models.Performance;
import com.bravenix.pmkino3.ui.dialog.Dialogs;
import com.bravenix.pmkino3.utils.LibraryUtil;
import com.bravenix.pmkino3.views.main.booking.BookingFragment;
import com.bravenix.pmkino3.views.main.booking.selected.PlacedReservation;
import com.bravenix.pmkino3.views.main.confirm.ConfirmActivity;
import com.f2prateek.dart.InjectExtra;

import de.eifelkinopruem.android.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import timber.log.Timber;

/**
 * booking of a performance with assigned seating: tickets are chosen per seat type and price group
 */
public class AssignedBookingFragment extends BookingFragment<AssignedBookingMvp.View, AssignedBookingMvp.Presenter>
    implements AssignedBookingMvp.View {

  @InjectExtra("performance") Performance performance;
  @InjectExtra("movie") Movie movie;

  @BindView(R.id.progress_bar) ProgressBar progressBar;
  @BindView(R.id.rv_assigned_tickets) RecyclerView rvTickets;
  @BindView(R.id.tv_wheel) TextView tvProceed;

  private RvBookingItemAdapter adapter;
  private AssignedBooking booking;
  private Disposable amountSubscription = Disposables.disposed();
  /**
   * The button starts with the reserve wording. A new value shows only on the next updateProceed
   * call, because changing this field does not refresh the button text.
   */
  private int submitTextRes = R.string.button_reserve_ok_format;

  @Override
  public AssignedBookingMvp.Presenter createPresenter() {
    return new AssignedBookingPresenter();
  }

  @Override
  protected int getFragmentLayoutId() {
    return R.layout.fragment_booking_assigned;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    adapter = new RvBookingItemAdapter(getLocale());
    rvTickets.setLayoutManager(new LinearLayoutManager(getContext()));
    rvTickets.setAdapter(adapter);
    // This is disposed in onDestroyedView, so each recreated view gets its own subscription to the
    // adapter's count changes.
    amountSubscription = adapter.ticketAmountChanges().subscribe(this::updateProceed, Timber::w);
  }

  @Override
  public void onStart() {
    super.onStart();
    // The booking is kept for the fragment's lifetime, so coming back to the screen neither
    // repeats setup nor loses the chosen tickets.
    if (booking == null) getPresenter().requestSetup(performance, movie);
  }

  @Override
  protected void onDestroyedView() {
    super.onDestroyedView();
    amountSubscription.dispose();
  }

  @OnClick(R.id.tv_wheel) void onProceedClicked() {
    // A null booking means setup has not answered yet; it shows the same toast as having no
    // tickets.
    if (booking == null || booking.selectedCount() == 0) {
      LibraryUtil.shortToast(this, R.string.toast_seatselection_notickets);
      return;
    }
    getPresenter().requestProceed(booking);
  }

  private void updateProceed(int count) {
    if (count == 0) {
      tvProceed.setText(R.string.button_select_seats);
    } else {
      String seatsString = getResources().getQuantityString(R.plurals.global_seat, count);
      // The format receives the count and the matching plural word. For example, a count of 3
      // passes 3 and the plural form for three seats.
      tvProceed.setText(getString(submitTextRes, count, seatsString));
    }
  }

  @Override public void onBookingStarted(AssignedBooking booking) {
    this.booking = booking;
    adapter.setItems(booking.getItems());
    updateProceed(booking.selectedCount());
  }

  @Override public void onReservationPlaced(PlacedReservation placedReservation) {
    Intent intent = new Intent(getContext(), ConfirmActivity.class);
    intent.putExtra("reservation", placedReservation.getReservation());
    intent.putExtra("total_price", placedReservation.getPrice());
    startActivity(intent);
  }

  @Override public void onReservationErrorNotAccessible() {
    LibraryUtil.shortToast(this, R.string.toast_errornotaccessible);
  }

  @Override public void onErrorAuthRequired() {
    // The dialog's callback resends the booking held at that moment.
    Dialogs.login(getContext(), () -> getPresenter().requestProceed(booking)).show();
  }

  @Override public void showLoading() {
    progressBar.setVisibility(View.VISIBLE);
  }

  @Override public void hideLoading() {
    progressBar.setVisibility(View.GONE);
  }

  @Override public void onPerformanceWithWrongType() {
    Timber.wtf("onPerformanceWithWrongType: wrong performance fed into AssignedBookingFragment. %s", performance);
    setResult(100, null);
    finish();
  }

  @Override public void onAvailabilityBookedOut() {
    LibraryUtil.longToast(this, R.string.toast_booked_out);
    // Finishes the hosting activity, not just this fragment.
    getActivity().finish();
  }

  @Override public void onAvailabilityPurchasePossible() {
    submitTextRes = R.string.button_buy_ok_format;
  }

  @Override public void onAvailabilityReservationPossible() {
    submitTextRes = R.string.button_reserve_ok_format;
  }
}
