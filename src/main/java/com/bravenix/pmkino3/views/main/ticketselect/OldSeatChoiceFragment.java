/*
 * Builds a ticket-count picker screen from the seat types passed in as extras and returns the
 * chosen counts as a result bundle. onViewCreated picks a reference seat type and creates one
 * PickerViewHolder per price group of that type that is not FSK-filtered, plus an optional
 * wheelchair picker. Below them it adds a header info row and one InfoViewHolder row per seat
 * type. The pickers share fragment state (pickersByPriceGroups, pickerWheelchair, maxSeats,
 * toastShowing), and every tap recomputes the total through sum() and refreshes all buttons. On
 * continue, checkInputAndFinish copies the picker counts into ticketCounts and finishes.
 * onViewCreated relies on the Dagger, Dart and ButterKnife fields being filled before it runs.
 */
package com.bravenix.pmkino3.views.main.ticketselect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;

import butterknife.BindView;
import butterknife.OnClick;

import com.f2prateek.dart.InjectExtra;
import com.bravenix.pmkino3.AppComponent;
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.models.Cinema;
import com.bravenix.pmkino3.models.PriceGroup;
import com.bravenix.pmkino3.models.SeatType;
import com.bravenix.pmkino3.models.TicketCounts;
import com.bravenix.pmkino3.utils.KinoUtil;
import com.bravenix.pmkino3.utils.LibraryUtil;
import com.bravenix.pmkino3.views.base.BaseFragment;
import com.bravenix.ui.PMTextView;
import com.bravenix.util.AllCapsTransformationMethod;
import com.bravenix.util.PMUtil;

import de.eifelkinopruem.android.R;

import io.github.inflationx.calligraphy3.CalligraphyUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

/**
 * Fragment class for displaying a simple view for ticket selection.
 *
 * @deprecated
 */
@SuppressLint("InflateParams")
@Deprecated
public class OldSeatChoiceFragment extends BaseFragment {

	@Inject CinemaInfoProvider cinemaInfoProvider;
	/**
	 * Passed to every InfoViewHolder; onViewCreated resets it to zero before building the info
	 * rows.
	 */
	private AtomicInteger currentInfoViewHolderCount = new AtomicInteger(0);

	@Override
	protected void onCreateComponent(AppComponent appComponent) {
		super.onCreateComponent(appComponent);
		// Dagger member injection fills cinemaInfoProvider here, which onViewCreated needs in
		// order to read the cinema.
		appComponent.inject(this);
	}

	@BindView(R.id.content_layout) LinearLayout layoutContent;

	/**
	 * Maximum total tickets across all pickers, wheelchair included; a value of -1 makes
	 * handleButtonTap ignore every tap.
	 */
	@InjectExtra("maxseat_count") int maxSeats;
	@InjectExtra("seat_types") HashMap<String, SeatType> seatTypes;
	/**
	 * onViewCreated swaps null for an empty TicketCounts, and checkInputAndFinish writes the
	 * picked counts into this same object before returning it.
	 */
	@Nullable @InjectExtra("ticket_counts") TicketCounts ticketCounts;
	/**
	 * True while the maximum-reached toast is up, so repeated plus taps do not queue more toasts;
	 * a timer task sets it back to false.
	 */
	boolean toastShowing = false;
	/**
	 * Both values come from resources set by the view binding, not from extras; they keep false
	 * and 0 until that binding runs.
	 */
	boolean applyFskFilters;
	int bgInfoColorBase;
	/**
	 * Keyed by price-group id from the reference seat type; it holds only pickers that were
	 * actually created.
	 */
	SimpleArrayMap<String, PickerViewHolder> pickersByPriceGroups;
	/**
	 * Stays null when seatTypes has no entry for the cinema's wheelchair seat type id, so every
	 * use checks for null.
	 */
	PickerViewHolder pickerWheelchair;

	@Override
	public int getFragmentLayoutId() { return R.layout.fragment_seatchoice; }

	@Override
	protected int getFragmentContainerResourceId() {
		return R.id.include_fragment_fragment_container;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		if (ticketCounts == null) ticketCounts = new TicketCounts();

		final Cinema cinema = cinemaInfoProvider.getCinema().orElse(null);
		final String refSeatTypeId = cinema.getReferenceSeatTypeId();
		final String wheelchairSeatTypeId = cinema.getWheelchairSeatTypeId();

		// Uses the cinema's reference seat type, or else the first key in HashMap iteration order,
		// which is unspecified. With an empty map the fragment finishes without building any
		// views.
		SeatType refSeatType = seatTypes.get(refSeatTypeId);

		if (refSeatType == null && !seatTypes.isEmpty()) {
			Set<String> seatTypeIds = seatTypes.keySet();

			refSeatType = seatTypes.get(seatTypeIds.iterator().next());
		}

		if (refSeatType == null) {
			finish();

			return;
		}

		pickersByPriceGroups = new SimpleArrayMap<>(seatTypes.size());

		/* ##### Initialize pickers ##### */

		SimpleArrayMap<String, InfoViewHolder> infoViewHoldersByPriceGroups = new SimpleArrayMap<>(seatTypes.size());

		// Picker rows come only from the reference seat type's price groups, sorted by name with
		// String.compareTo, so the order is case-sensitive ("Zone" sorts before "adult").
		List<Entry<String, PriceGroup>> sortedPriceGroups =
				PMUtil.setToList(refSeatType.getPriceGroups().entrySet());

		//sort price groups by name (hacky approach)
		Collections.sort(sortedPriceGroups,
				(e1, e2) -> e1.getValue().getName().compareTo(e2.getValue().getName()));

		// Total of the incoming counts, used only to set each picker's initial button state.
		int sum = ticketCounts.sum();

		for (Entry<String, PriceGroup> entry : sortedPriceGroups) {
			PriceGroup priceGroup = entry.getValue();
			String priceGroupId = entry.getKey();

			// When the resource flag is on, price groups in the cinema's FSK-filtered set get no
			// picker. Their entries in ticketCounts are then left as they came in when the user
			// continues.
			if (applyFskFilters && cinema.getFskFilteredIds().contains(priceGroupId))
				continue;

			PickerViewHolder picker = new PickerViewHolder(priceGroup.getName(), view);

			// Restores the earlier choice, with 0 for a price group that has no entry in
			// ticketCounts.
			picker.setCount(ticketCounts.get(priceGroupId, 0));

			// free seats of all seat types except wheelchair seats
			int freeSeats = 0;

			// Every price-group picker gets the same pool: free seats of all types except
			// wheelchair. For example, types with 10, 5 and 2 (wheelchair) free seats give 15.
			// sectionCount then caps the combined count of all price-group pickers at this pool.
			for (String seatTypeId : seatTypes.keySet()) {
				final SeatType seatType = seatTypes.get(seatTypeId);
				int freeSeatsToAdd = seatType.availableCount();

				if (!seatTypeId.equals(wheelchairSeatTypeId))
					freeSeats += freeSeatsToAdd;
			}

			picker.freeSeats = freeSeats;

			picker.updateButtonImageResources(sum);

			pickersByPriceGroups.put(priceGroupId, picker);
		}

		// The wheelchair picker draws only on its own type's free seats, and sectionCount counts
		// it on its own.
		final SeatType wheelchairSeatType = seatTypes.get(wheelchairSeatTypeId);

		if (wheelchairSeatType != null) {
			pickerWheelchair = new PickerViewHolder(wheelchairSeatType.getName(), view);

			pickerWheelchair.setCount(ticketCounts.getWheelchair());

			int freeSeats = wheelchairSeatType.availableCount();

			pickerWheelchair.freeSeats = freeSeats;

			pickerWheelchair.updateButtonImageResources(sum);
		}

		/* ##### Initialize info boxes for price groups ##### */

		final int[] seatTypeColors = getResources().getIntArray(R.array.seat_type_colors);
		// Maps a numeric seat type id to its index in seat_type_colors; all info rows share it.
		final SparseIntArray colorPositionBySeatType = new SparseIntArray(seatTypes.size());

		List<String> seatTypeIds = PMUtil.setToList(seatTypes.keySet());

		currentInfoViewHolderCount.set(0);

		// <first item is specifically for header>
		int currentColor = bgInfoColorBase;
		// The header row is built from the reference seat type. It has no legend or name, only
		// price-group names as column titles.
		InfoViewHolder infoHolder = new InfoViewHolder(refSeatType, view, true, applyFskFilters,
				seatTypeColors, colorPositionBySeatType, currentInfoViewHolderCount, cinema);


		infoHolder.layout.setBackgroundColor(currentColor);

		// Each later row gets PMUtil.colorDarker of the previous row's color, so the row colors
		// step away from bgInfoColorBase in display order.
		currentColor = PMUtil.colorDarker(currentColor);

		// sort seat type ids
		Collections.sort(seatTypeIds);

		// The ids were sorted as strings, so "10" comes before "2" in the row order.
		for (String seatTypeId : seatTypeIds) {
			final SeatType seatType = seatTypes.get(seatTypeId);

			infoHolder = new InfoViewHolder(seatType, view, false, applyFskFilters,
					seatTypeColors, colorPositionBySeatType, currentInfoViewHolderCount, cinema);

			infoHolder.layout.setBackgroundColor(currentColor);

			currentColor = PMUtil.colorDarker(currentColor);

			// Keyed by seat type id, not price group id.
			infoViewHoldersByPriceGroups.put(seatTypeId, infoHolder);
		}

		KinoUtil.restrictViewWidthOnTablets(layoutContent);
	}

    @OnClick(R.id.tv_continue)
    void onContinueClicked() {
        checkInputAndFinish();
    }

    private void checkInputAndFinish() {
        // The total is taken from the pickers' live counts; ticketCounts is updated only below.
        int sum = sum();

        // With no tickets chosen, a toast is shown and the fragment stays open without a result.
        if (sum == 0) {
            LibraryUtil.shortToast(getActivity(), R.string.toast_seatselection_notickets);

            return;
        }

        Bundle res = new Bundle();

        // Writes every picker's count, including zeros, into ticketCounts. Price groups without a
        // picker keep whatever count came in.
        for (int i = 0; i < pickersByPriceGroups.size(); i++) {
            String priceGroupId = pickersByPriceGroups.keyAt(i);
            PickerViewHolder picker = pickersByPriceGroups.get(priceGroupId);

            ticketCounts.put(priceGroupId, picker.count);
        }

        // Without a wheelchair picker, any incoming wheelchair count is removed so it is not
        // returned.
        if (pickerWheelchair != null)
            ticketCounts.putWheelchair(pickerWheelchair.count);
        else
            ticketCounts.removeWheelchair();

        // Returned under the same key the fragment reads its initial counts from, so the bundle
        // can be passed back in to restore the choice.
        res.putParcelable("ticket_counts", ticketCounts);

        setResult(200, res);
        finish();
    }

    /**
     * Adds the counts of all price-group pickers and the wheelchair picker, if one exists.
     */
    int sum() {
        int ret = 0;

        for (int i = 0; i < pickersByPriceGroups.size(); i++) {
            PickerViewHolder picker = pickersByPriceGroups.valueAt(i);

            ret += picker.count;
        }

        if (pickerWheelchair != null) ret += pickerWheelchair.count;

        return ret;
    }

    /**
     * Inflates one information row and appends it to layout_price_group_infos. As a static class
     * it gets the colors, the shared position map and the cinema through its constructor.
     */
    private static class InfoViewHolder {
        final LinearLayout layout;

        InfoViewHolder(SeatType seatType, View rootView, boolean isFirstItem, boolean applyFskFilters,
                       int[] seatTypeColors, SparseIntArray colorPositionBySeatType, AtomicInteger currentCount,
                       Cinema cinema) {
            LinearLayout rootContainer =
                    (LinearLayout) rootView.findViewById(R.id.layout_price_group_infos);

            layout = (LinearLayout)
                    LayoutInflater.from(rootView.getContext()).inflate(R.layout.include_price_group_information, null);

            Context context = layout.getContext();
            ImageView vColorView = (ImageView) layout.findViewById(R.id.view_price_group_legend);
            TextView tvName = (TextView) layout.findViewById(R.id.tv_picker_name);

            // The header row hides the color legend and clears the name, leaving only the column
            // titles.
            if (isFirstItem) {
                vColorView.setVisibility(View.GONE);
                tvName.setText("");
            } else {
                // mutate() gives this row its own drawable state, so its color filter does not
                // tint other rows that use the same resource.
                final Drawable backgroundMut = vColorView.getDrawable().mutate();
                // Seat type ids must be numeric strings, or parseInt throws NumberFormatException.
                final int seatTypeId = Integer.parseInt(seatType.getId());

                // The color index is the id minus one, so id "3" uses seatTypeColors[2]. Ids must
                // therefore run from 1 up to the array length.
                if (colorPositionBySeatType.get(seatTypeId, -1) == -1) {
                    //not assigned a position in list yet
                    colorPositionBySeatType.put(seatTypeId, seatTypeId - 1);
                }

                backgroundMut.setColorFilter(
                        new LightingColorFilter(
                                seatTypeColors[colorPositionBySeatType.get(seatTypeId)],
                                1));

                vColorView.setImageDrawable(backgroundMut);

                tvName.setTransformationMethod(new AllCapsTransformationMethod(context));

                // Shows the seat type name with its free seat count through a format string,
                // displayed in capitals.
                tvName.setText(context.getString(R.string.tv_seat_selection_free_format,
                        seatType.getName(), seatType.availableCount()));
            }

            int viewCount = 0;
            // Columns are sorted by price-group id as strings and skip FSK-filtered groups, just
            // as the pickers do.
            List<String> priceGroupIds = PMUtil.setToList(seatType.getPriceGroups().keySet());

            Collections.sort(priceGroupIds);

            for (String pricegroupId : priceGroupIds) {
                if (applyFskFilters && cinema.getFskFilteredIds().contains(pricegroupId))
                    continue;

                PriceGroup priceGroup = seatType.getPriceGroup(pricegroupId).get();


                viewCount++;

                PMTextView tv = new PMTextView(context);
                // Zero width with weight 1 makes every price cell share the row's space equally by
                // weight.
                LayoutParams lppg = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);

                lppg.gravity = Gravity.CENTER_VERTICAL;

                tv.setGravity(Gravity.RIGHT);
                tv.setAllCaps(true);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        context.getResources().getDimension(R.dimen.textsize_small));

                // Header cells show price-group names in a medium, tiny font. Other rows show each
                // price formatted for the cinema's locale in a light font.
                if (isFirstItem) {
                    CalligraphyUtils.applyFontToTextView(context, tv,
                            "fonts/Roboto-Medium.ttf");

                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            context.getResources().getDimension(R.dimen.textsize_tiny));

                    tv.setText(priceGroup.getName());
                } else {
                    CalligraphyUtils.applyFontToTextView(context, tv, "fonts/Roboto-Light.ttf");

                    tv.setText(KinoUtil.toCurrencyString(priceGroup.getPrice(), cinema.getLocale()));
                }

                layout.addView(tv, lppg);
            }

            // One unit more than the price cells claim: three columns give weightSum 4.
            layout.setWeightSum(viewCount + 1);

            LayoutParams lp = new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            lp.bottomMargin =
                    layout.getContext().getResources().getDimensionPixelSize(R.dimen.list_item_padding);

            // Rows are appended in the order they are built, so the header comes first.
            rootContainer.addView(layout, lp);
        }
    }

    /**
     * An inner class, so it can read the fragment's maps, maxSeats, toastShowing and sum().
     */
    private class PickerViewHolder {
        private final ImageButton buttonMinus;
        private final ImageButton buttonPlus;
        private final View layout;
        private final TextView tvCounter;
        int count, freeSeats;

        /**
         * seatTypeName receives either a price group's name or the wheelchair seat type's name.
         */
        PickerViewHolder(String seatTypeName, View seatTypesView) {
            LinearLayout rootContainer = (LinearLayout) seatTypesView.findViewById(R.id.layout_ticket_pickers);

            layout = LayoutInflater.from(seatTypesView.getContext()).inflate(R.layout.include_picker, null);

            tvCounter = (TextView) layout.findViewById(R.id.tv_picker_counter);
            buttonMinus = (ImageButton) layout.findViewById(R.id.button_picker_less);
            buttonPlus = (ImageButton) layout.findViewById(R.id.button_picker_more);

            TextView tvName = (TextView) layout.findViewById(R.id.tv_picker_name);

            tvName.setText(seatTypeName);

            //load button drawables

            Context ctx = seatTypesView.getContext();
            Drawable minus = PMUtil.support21getDrawable(ctx, R.drawable.ic_button_minus);
            Drawable plus = PMUtil.support21getDrawable(ctx, R.drawable.ic_button_plus);

            minus = KinoUtil.support21setDrawableTintList(ctx, minus, R.color.button_plusminus_selector);
            plus = KinoUtil.support21setDrawableTintList(ctx, plus, R.color.button_plusminus_selector);

            buttonMinus.setImageDrawable(minus);
            buttonPlus.setImageDrawable(plus);

            //set button click listeners

            buttonMinus.setOnClickListener((v) -> handleButtonTap(false));

            buttonPlus.setOnClickListener((v) -> handleButtonTap(true));

            LayoutParams lp = new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            lp.bottomMargin = layout.getContext().getResources()
                    .getDimensionPixelSize(R.dimen.price_group_margin_bottom);

            // Picker rows go into layout_ticket_pickers in creation order: price groups by name
            // first, then wheelchair.
            rootContainer.addView(layout, lp);
        }

        /**
         * The wheelchair picker counts only itself. Any other picker returns the sum over all
         * price-group pickers, which is compared against the shared freeSeats pool.
         */
        private int sectionCount() {
            if (this == pickerWheelchair) return count;

            int ret = 0;

            for (int i = 0; i < pickersByPriceGroups.size(); i++)
                ret += pickersByPriceGroups.valueAt(i).count;

            return ret;
        }

        /**
         * Sets the count and its label together. It does not refresh other pickers, so the caller
         * must call updateButtonImageResources.
         */
        void setCount(int value) {
            count = value;

            tvCounter.setText(String.valueOf(value));
        }

        /**
         * Checks run in this order: disabled limit, overall maximum on plus, floor of zero on
         * minus, then the section's free seats. Only then does the count change.
         */
        private void handleButtonTap(boolean direction) {
            int sum = sum();

            if (OldSeatChoiceFragment.this.maxSeats == -1) return;

            // With maxSeats 4 and a total of 4, a plus tap shows the toast once and changes
            // nothing; minus taps still pass.
            if (sum >= OldSeatChoiceFragment.this.maxSeats && direction) {
                if (!toastShowing) {
                    LibraryUtil.shortToast(getActivity(), R.string.toast_seatselection_maximumreached);

                    toastShowing = true;

                    // Until this task runs, further plus taps at the maximum are ignored without a
                    // toast.
                    PMUtil.scheduleTimer(new TimerTask() {
                        @Override
                        public void run() {
                            toastShowing = false;
                        }
                    }, 2000L);
                }

                return;
            }

            // Keeps every count at zero or above.
            if (!direction && count == 0) {
                return;
            }

            // With a pool of 15 and price-group pickers already adding up to 15, no price-group
            // picker can go higher.
            if (direction && sectionCount() >= freeSeats) {
                //we don't want them to be able to increase if there are no free seats anymore in this section
                return;
            }

            count = direction ? count + 1 : count - 1;

            tvCounter.setText(String.valueOf(count));

            // One tap can change whether plus is allowed on every other picker, so all buttons are
            // refreshed with the new total.
            int newSum = sum();

            for (int i = 0; i < pickersByPriceGroups.size(); i++) {
                PickerViewHolder picker = pickersByPriceGroups.valueAt(i);

                picker.updateButtonImageResources(newSum);
            }

            if (pickerWheelchair != null) {
                pickerWheelchair.updateButtonImageResources(newSum);
            }
        }

        /**
         * Minus is enabled for any nonzero count. Plus is disabled only when the count, the total
         * or the section count exactly equals its limit. For example, maxSeats 4 with a total of 4
         * disables plus on every picker.
         */
        void updateButtonImageResources(int sum) {
            boolean minus = count != 0;

            buttonMinus.setEnabled(minus);

            boolean plus = count != maxSeats && sum != maxSeats && sectionCount() != freeSeats;

            buttonPlus.setEnabled(plus);
        }
    }
}
