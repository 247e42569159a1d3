/*
 * Shows sales statistics for a date range picked with two buttons, as the view half of a presenter
 * pair. On each resume it asks the presenter for figures over the stored range. A date tap opens a
 * dialog whose result goes to the presenter, which settles the final range and calls
 * onRangeUpdated to store the dates and label the buttons. Loading callbacks swap the progress bar
 * with the divider, and onSalesObtained formats the summed StatisticsModel into the text views.
 */
package com.bravenix.pmkino3.views.stats.sales;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bravenix.pmkino3.utils.KinoUtil;
import com.bravenix.pmkino3.utils.LibraryUtil;
import com.bravenix.pmkino3.utils.Time;
import com.bravenix.pmkino3.utils.bundler.LocalDateBundler;
import com.bravenix.pmkino3.views.stats.StatisticsFragment;

import de.eifelkinopruem.android.R;

import icepick.State;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

import timber.log.Timber;

public class SalesStatsFragment extends StatisticsFragment<SalesStatsMvp.View, SalesStatsMvp.Presenter> implements SalesStatsMvp.View {

	// views

	ProgressBar progressBar;
	/**
	 * Shown in the progress bar's place whenever loading is off; the two always swap visibility
	 * together.
	 */
	TextView tvDivider;

	Button buttonFrom;
	Button buttonTo;

	TextView tvCountsTickets;
	TextView tvCountsTicketsDetailed;
	TextView tvAmountsConcession;
	TextView tvAmountsTickets;
	TextView tvAmountsOldBookings;
	TextView tvAmountsNewBookings;
	TextView tvCountsNewBookings;
	TextView tvPerCapita;

	// save state

	@State(LocalDateBundler.class) LocalDate dateFrom = Time.localDateNow();
	/**
	 * Both dates start at today, so a fresh screen asks for a single-day range. In this class only
	 * onRangeUpdated changes them, and as saved state they survive recreation.
	 */
	@State(LocalDateBundler.class) LocalDate dateTo = Time.localDateNow();

	// other

	private DateTimeFormatter dateFormatter;

	public static SalesStatsFragment newInstance() {
		return new SalesStatsFragment();
	}

	@Override
	protected int getFragmentLayoutId() {
		return R.layout.fragment_stats_sales;
	}

	@Override
	public SalesStatsMvp.Presenter createPresenter() {
		return new SalesStatsPresenter();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Built here because getString needs an attached context; onRangeUpdated formats with it,
		// and the requests that lead there start in onResume or a click, both after this point.
		dateFormatter = DateTimeFormatter.ofPattern(getString(R.string.global_format_date_named_month));
	}

	@Override
	public void onResume() {
		super.onResume();

		// Runs on every resume, not just the first, so coming back to the screen reloads the
		// figures for the current range.
		getPresenter().getStatisticsInRange(dateFrom, dateTo);
	}

	void onFromDateClicked() {
		// The dialog opens on the current start date. The picked date is not stored here; it goes
		// to the presenter, which may also move the end date and then reports back through
		// onRangeUpdated.
		showDateDialog(dateFrom, date -> getPresenter().updateFromDateInRange(date));
	}

	void onToDateClicked() {
		// Mirrors the start-date handler; an end date earlier than the start pulls the start back
		// to it.
		showDateDialog(dateTo, date -> getPresenter().updateToDateInRange(date));
	}

	// ----------------------------------
	// MvpView Implementation
	// ----------------------------------

	@Override
	public void showLoading() {
		progressBar.setVisibility(View.VISIBLE);
		tvDivider.setVisibility(View.INVISIBLE);
	}

	@Override
	public void hideLoading() {
		progressBar.setVisibility(View.INVISIBLE);
		tvDivider.setVisibility(View.VISIBLE);
	}

	@Override
	public void onRangeUpdated(LocalDate from, LocalDate to) {
		// Stores the range the presenter settled on, so the saved state and the next resume use
		// it. For example, with 5th to 10th, picking a start of 12th comes back as 12th to 12th.
		dateFrom = from;
		dateTo = to;

		buttonFrom.setText(dateFormatter.format(from));
		buttonTo.setText(dateFormatter.format(to));
	}

	@Override
	public void onSalesError(Throwable t) {
		Timber.w(t, "sales error");
		LibraryUtil.shortToast(this, R.string.toast_errorstatistics_sales);

		// Goes through onClearSales, which in this fragment leaves the earlier figures in place.
		onClearSales();
	}

	@Override
	public void onClearSales() {
		// nothing to do in this view
	}

	@Override
	public void onSalesObtained(StatisticsModel stats) {
		// Every amount is formatted with the fragment's locale. The ticket count is reservations
		// plus payments, and per capita is concession revenue divided by that count: 120 over 40
		// tickets gives 3, and 0 when no tickets were sold.
		tvAmountsTickets.setText(KinoUtil.toCurrencyString(stats.ticketRevenue, getLocale()));
		tvCountsTickets.setText(getString(R.string.tv_statistics_sales_counts_general_format, KinoUtil.toNumberString(stats.getTotalTicketCount())));
		tvCountsTicketsDetailed.setText(getString(R.string.tv_statistics_sales_counts_tickets_format, KinoUtil.toNumberString(stats.reservationCount), KinoUtil.toNumberString(stats.paymentCount)));
		tvAmountsOldBookings.setText(getString(R.string.tv_statistics_sales_amounts_oldbookings, KinoUtil.toNumberString(stats.oldBookingCount), KinoUtil.toCurrencyString(stats.oldBookingRevenue, getLocale())));
		tvAmountsNewBookings.setText(KinoUtil.toCurrencyString(stats.newBookingRevenue, getLocale()));
		tvCountsNewBookings.setText(getString(R.string.tv_statistics_sales_counts_general_format, KinoUtil.toNumberString(stats.newBookingCount)));

		tvAmountsConcession.setText(KinoUtil.toCurrencyString(stats.concessionRevenue, getLocale()));
		tvPerCapita.setText(getString(R.string.tv_statistics_sales_per_capita_format, KinoUtil.toCurrencyString(stats.getPerCapitaAmount(), getLocale())));
	}

}
