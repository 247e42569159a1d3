/*
 * Android seat-selection screen that acts as the MVP view, while its presenter drives the booking
 * flow. onStart hands the movie, performance, FSK flag and ticket counts to the presenter.
 * Presenter callbacks then load the theatre into TheatreView, open OldSeatChoiceFragment to get
 * ticket counts, and rewrite the proceed label. Seat clicks and proceed taps go back to the
 * presenter with TheatreView's current selection, and a placed reservation opens ConfirmActivity.
 * submitTextRes, set by the availability callbacks, picks which format the "enough seats" labels
 * use.
 */
package com.bravenix.pmkino3.views.main.booking.selected;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bravenix.FragmentTransactionBuilder;
import com.bravenix.PMBaseFragment;
import com.bravenix.pmkino3.models.Movie;
import com.bravenix.pmkino3.models.Performance;
import com.bravenix.pmkino3.models.Seat;
import com.bravenix.pmkino3.models.SeatCoordinates;
import com.bravenix.pmkino3.models.Theatre;
import com.bravenix.pmkino3.models.TicketCounts;
import com.bravenix.pmkino3.models.Tickets;
import com.bravenix.pmkino3.ui.TheatreView;
import com.bravenix.pmkino3.ui.dialog.Dialogs;
import com.bravenix.pmkino3.utils.ErrorMessages;
import com.bravenix.pmkino3.utils.LibraryUtil;
import com.bravenix.pmkino3.views.main.booking.BookingFragment;
import com.bravenix.pmkino3.views.main.booking.view.ShowSeatsPresenter;
import com.bravenix.pmkino3.views.main.confirm.ConfirmActivity;
import com.bravenix.pmkino3.views.main.ticketselect.OldSeatChoiceFragment;

import java.util.Iterator;
import java.util.List;

import de.eifelkinopruem.android.R;
import timber.log.Timber;

public class SelectedBookingFragment extends BookingFragment<SelectedBookingMvp.View, SelectedBookingMvp.Presenter> implements SelectedBookingMvp.View {

    //For ShowSeatsPresenter
    protected Tickets tickets;

    /**
     * Launch extras set by SelectedBookingFragment$$ExtraInjector; only performance is guaranteed
     * non-null, while movie and ticketCounts may stay null when passed to requestSetup.
     */
    Movie movie;
    Performance performance;
    TicketCounts ticketCounts;

    /**
     * View references assigned by SelectedBookingFragment_ViewBinding and set back to null by its
     * unbind.
     */
    ProgressBar progressBar;
    RadioGroup rgModes;
    TheatreView theatreView;
    TextView tvProceed;

    View layoutChoice;
    LinearLayout layoutChoiceButtons;
    TextView tvChoice;

    /**
     * Both values are read from resources by the view binding; buttonPadding becomes the right
     * margin between choice buttons.
     */
    boolean applyFskFilters;
    int buttonPadding;


    /**
     * Format for the proceed label once the selection is complete, filled with a count and the
     * plural word for seat. It starts as the reserve format and only later label updates pick up a
     * change.
     */
    private int submitTextRes = R.string.button_reserve_ok_format;

    @Override
    public SelectedBookingMvp.Presenter createPresenter() {
        // A non-null tickets value selects ShowSeatsPresenter built from those tickets; otherwise
        // a plain SelectedBookingPresenter is used.
        if (tickets != null) return new ShowSeatsPresenter(tickets);
        return new SelectedBookingPresenter();
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Lets TheatreView follow the radio group, mapping the single-mode and group-mode button
        // ids to its two selection modes.
        theatreView.setModeRadioGroup(rgModes, R.id.rb_theatre_mode_single, R.id.rb_theatre_mode_group);
        // Called when TheatreView finishes setting up the theatre passed in onTheatreLoaded.
        theatreView.setOnTheatreLoadedListener(theatre -> SelectedBookingFragment.this.onTheatreInitialized(theatre));
        theatreView.setProgressBar(progressBar);
        theatreView.setOnSeatClickListener(new TheatreView.OnSeatClickListener() {
            @Override
            public void onSeatClicked(Seat seat, boolean selected) {
                // The presenter gets the whole current selection along with the clicked seat and
                // whether it is now selected.
                getPresenter().handleSeatClick(theatreView.getSelectedSeats(), seat, selected);
            }

            @Override
            public void onSeatMaximumReached() {
                LibraryUtil.shortToast(SelectedBookingFragment.this, R.string.toast_seatselection_deselectformore);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so each return to the foreground sends the setup data to the
        // presenter again.
        getPresenter().requestSetup(movie, performance, applyFskFilters, ticketCounts);
    }

    @Override public void onResume() {
        super.onResume();
        // TheatreView gets the fragment's resume and pause events so its own work follows the
        // fragment lifecycle.
        theatreView.onResume();
    }

    @Override public void onPause() {
        super.onPause();
        theatreView.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted only when this fragment is on top. Returning true consumes the key
        // and leaves the finish decision to the presenter.
        if (keyCode == KeyEvent.KEYCODE_BACK && isTopFragment()) {
            getPresenter().requestFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getFragmentContainerResourceId() {
        return R.id.include_fragment_fragment_container;
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_booking_selected;
    }

    @Override
    protected void onFragmentResult(Class<? extends PMBaseFragment> fragmentClass, int requestCode, int resultCode,
                                    Bundle data) {
        super.onFragmentResult(fragmentClass, requestCode, resultCode, data);

        // Code 1 is the request code requestTicketCounts gives OldSeatChoiceFragment. A result of
        // 200 carries the chosen counts under "ticket_counts", and any other result closes the
        // whole activity.
        if (requestCode == 1) {
            if (resultCode == 200) {
                TicketCounts counts = data.getParcelable("ticket_counts");
                getPresenter().deliverTicketCounts(counts);
            } else {
                getActivity().finish();
            }
        }
    }

    //region TheatreView stuff

    void onGroupModeClicked() {
        changeSelectionMode(TheatreView.SelectionMode.GROUP);
    }

    void onSingleModeClicked() {
        changeSelectionMode(TheatreView.SelectionMode.SINGLE);
    }

    void onProceedClicked() {
        getPresenter().requestProceed(theatreView.getSelectedSeats());
    }

    private void onTheatreInitialized(Theatre theatre) {
        // Ends the spinner that onTheatreLoaded showed before initialising the theatre view.
        hideLoading();
        // let the presenter know the theatre is ready
        getPresenter().notifyTheatreReady();
    }

    @Override public void onErrorAuthRequired() {
        // After login, the proceed request is sent again with whatever seats are selected at that
        // moment.
        Dialogs.login(getContext(), () -> getPresenter().requestProceed(theatreView.getSelectedSeats())).show();
    }

    @Override public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override public void onTheatreLoaded(Theatre theatre) {
        // The spinner stays up until TheatreView's loaded listener reaches onTheatreInitialized.
        showLoading();
        theatreView.initWithTheatre(theatre);
    }

    @Override public void onTheatreLoadingError(Throwable e) {
        // A toast is shown only if ErrorMessages finds a message for the error, but the activity
        // is closed either way.
        ErrorMessages.showToastIfFound(getContext(), e);
        getActivity().finish();
    }

    @Override public void requestTicketCounts(RequestTicketSelection selection) {
        // Capacity 3 covers the most keys this bundle can get.
        Bundle bundle = new Bundle(3);
        bundle.putInt("maxseat_count", selection.getMaxSeats());
        bundle.putSerializable("seat_types", selection.getSeatTypes());

        // The initial counts are optional, and without them the "ticket_counts" key is left out.
        TicketCounts counts = selection.getInitialCounts();
        if (counts != null)
            bundle.putParcelable("ticket_counts", counts);

        FragmentTransactionBuilder builder = showFragment(OldSeatChoiceFragment.class);
        builder.withArguments(bundle);
        builder.withAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_right);
        // This ties the picker's result back to the requestCode == 1 branch in onFragmentResult.
        builder.withRequestCode(1);
        builder.execute();
    }

    @Override public void onTicketCountsObtained(TicketCounts ticketCounts) {
        theatreView.setTicketCounts(ticketCounts);
        // Seat picking is enabled only once the counts are known, and the label switches to the
        // seat-selection prompt.
        theatreView.setEnabled(true);
        tvProceed.setText(R.string.button_select_seats);
    }

    @Override public void onOccupancyUpdated(List<Seat> occupiedSeats) {
        theatreView.onReservedSeatsObtained(occupiedSeats);
    }

    @Override public void onPerformanceWithWrongType() {
        Timber.wtf("onPerformanceWithWrongType: wrong performance fed into AssignedBookingFragment. %s", performance);
        // Returns result 100 with no data to the caller and closes this fragment.
        setResult(100, null);
        finish();
    }

    @Override public void onAvailabilityBookedOut() {
        LibraryUtil.longToast(this, R.string.toast_booked_out);
        getActivity().finish();
    }

    @Override public void onAvailabilityPurchasePossible() {
        // This only swaps the format for later label updates and does not rewrite the text already
        // shown.
        submitTextRes = R.string.button_buy_ok_format;
    }

    @Override public void onAvailabilityReservationPossible() {
        submitTextRes = R.string.button_reserve_ok_format;
    }

    @Override public void changeSelectionMode(TheatreView.SelectionMode mode) {
        theatreView.setSelectionMode(mode);
    }

    @Override public void selectSeats(List<Seat> selectedSeats) {
        theatreView.setSelectedSeats(selectedSeats);
    }

    @Override public void startSuggestionFinder(TheatreView.OnSuggestionListener listener) {
        theatreView.startSuggestionAlgorithm(listener);
    }

    @Override public void onSuggestedSeatsObtained(List<Seat> seats) {
        int seats_count = seats.size();
        // For example, 3 suggested seats fill submitTextRes with 3 and the plural form of
        // global_seat for 3.
        String seatsString = getResources().getQuantityString(R.plurals.global_seat, seats_count);
        tvProceed.setText(getString(submitTextRes, seats_count, seatsString));
    }

    @Override public void onErrorNoSuggestedSeats() {
        LibraryUtil.shortToast(this, R.string.toast_errornotseatsuggestion);
    }

    @Override public void onSeatAddedWithMoreRequired(int selected) {
        String seatsString = getResources().getQuantityString(R.plurals.global_seat, selected);
        // Shown while the selection is still short, so the label uses the "reserve more" format
        // with the current count.
        tvProceed.setText(getString(R.string.button_reserve_more_format, selected, seatsString));
    }

    @Override public void onSeatAddedNoMoreRequired(int selected) {
        String seatsString = getResources().getQuantityString(R.plurals.global_seat, selected);
        tvProceed.setText(getString(submitTextRes, selected, seatsString));
    }

    @Override public void onFinishGranted() {
        getActivity().finish();
    }

    @Override public void onErrorProceedAdminCantReserve() {
        LibraryUtil.shortToast(this, R.string.toast_erroradmincantreserve);
        getActivity().finish();
    }

    @Override public void onErrorProceedNoSeatsSelected() {
        LibraryUtil.shortToast(this, R.string.toast_seatselection_noseats);
    }

    @Override public void onErrorProceedNotEnoughSeatsSelected(int missingCount) {
        LibraryUtil.shortToast(this, getString(R.string.toast_seatselection_missingseats, missingCount));
    }

    @Override public void startSelectionCheck(TheatreView.SelectionCheckListener listener) {
        theatreView.startSelectionCheckAlgorithm(listener);
    }

    @Override public void setupSelectionCheck(List<CheckInfo> choices) {
        // The theatre stays inactive while the choice panel is visible, and finishSelectionCheck
        // turns it back on.
        theatreView.setActive(false);
        // Clears buttons from an earlier check so repeated calls do not stack them.
        layoutChoiceButtons.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (Iterator<CheckInfo> it = choices.iterator(); it.hasNext(); ) {
            CheckInfo info = it.next();
            Button button = (Button) inflater.inflate(R.layout.general_button, layoutChoiceButtons, false);
            button.setText(info.name);
            // Each button captures its own CheckInfo from this loop pass and runs only that
            // action.
            button.setOnClickListener(v -> info.proceedAction.call());

            // Width 0 with weight 1, together with a weightSum equal to the number of choices,
            // splits the row evenly. For example, with 3 choices each button gets a third of the
            // row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            // Adds the margin only between buttons, so the last button has none on its right.
            if (it.hasNext()) params.rightMargin = buttonPadding;
            layoutChoiceButtons.addView(button, params);
        }

        layoutChoiceButtons.setWeightSum(choices.size());
        layoutChoice.setVisibility(View.VISIBLE);
    }

    @Override public void updateSelectionCheck(boolean hotspotAvailable, int seatsSuggested) {
        // Uses the wheelchair wording when a hotspot is available and the normal wording
        // otherwise, while the proceed text shows how many seats were suggested.
        tvChoice.setText(hotspotAvailable ? R.string.tv_theatre_choice_wheelchair : R.string.tv_theatre_choice_normal);
        tvProceed.setText(getString(R.string.tv_seat_check_format, seatsSuggested));
    }

    @Override public void finishSelectionCheck() {
        theatreView.setActive(true);
        layoutChoice.setVisibility(View.GONE);
    }

    @Override public void onErrorNoSelectionPossible() {
        Timber.e("no selection possible because of misconfiguration");
    }

    @Override public void setProceedEnabled(boolean pEnable) {
        tvProceed.setEnabled(pEnable);
    }

    @Override public void hideRadioGroup() {
        rgModes.setVisibility(View.GONE);
    }

    @Override public void onSeatsMoved(List<SeatCoordinates> toSelect) {
        // Re-selects the seats at their new coordinates, then tells the user that seats were
        // moved.
        theatreView.setSelectedSeatsByCoordinates(toSelect);
        LibraryUtil.longToast(this, R.string.toast_errorseatsmoved);
    }

    @Override public void onReservationPlaced(PlacedReservation placedReservation) {
        Intent intent = new Intent(getContext(), ConfirmActivity.class);
        intent.putExtra("reservation", placedReservation.getReservation());
        // The price goes in as a float extra next to the reservation.
        intent.putExtra("total_price", placedReservation.getPrice());
        startActivity(intent);
    }

    @Override public void onReservationError(Throwable e) {
        // The throwable is ignored, so every generic reservation error shows the same toast.
        LibraryUtil.shortToast(this, R.string.toast_errorseatsnotaccessible);
    }

    @Override public void onReservationErrorNotAccessible() {
        LibraryUtil.shortToast(this, R.string.toast_errornotaccessible);
    }

    @Override public void onReservationErrorSingleUnoccupied() {
        LibraryUtil.shortToast(this, R.string.toast_errorsingleunoccupied);
    }

    //endregion
}
