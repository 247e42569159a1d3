/*
 * Lists one row per seat type of an AssignedBooking, each with a counter and plus and minus
 * buttons. A holder pushes +1 or -1 into one shared subject after a count change succeeds. While
 * the adapter is attached to a RecyclerView it redraws every row on each push. ticketAmountChanges
 * maps each push to the total selected across all items. For seat types with several price groups,
 * plus opens a popup to pick the group.
 */
package com.bravenix.pmkino3.views.main.booking.assigned;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.bravenix.pmkino3.models.PriceGroup;
import com.bravenix.pmkino3.utils.KinoUtil;
import com.bravenix.pmkino3.utils.LibraryUtil;
import com.bravenix.ui.model.RvBaseAdapter;
import com.bravenix.ui.model.RvBaseHolder;
import com.bravenix.util.PMUtil;

import de.eifelkinopruem.android.R;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

final class RvBookingItemAdapter extends RvBaseAdapter<AssignedBooking.Item> {

  /**
   * Shared with every holder; the pushed value is only a trigger, and a BehaviorSubject replays
   * the last push to a new subscriber.
   */
  private final Subject<Integer> itemInteractions = BehaviorSubject.create();
  private final Locale locale;

  private Disposable subscription;

  {
    // Starts as an empty disposable so onDetachedFromRecyclerView can dispose it even if the
    // adapter was never attached.
    subscription = Disposables.empty();
  }

  public RvBookingItemAdapter(Locale locale) {
    this.locale = locale;
  }

  public Observable<Integer> ticketAmountChanges() {
    // Sums over all items on every push, e.g. items with 2 and 3 selected emit 5 whether the push
    // was +1 or -1.
    return itemInteractions.map(i ->
        Stream.of(getItems()).collect(
            Collectors.summingInt(AssignedBooking.Item::selectedCount)));
  }

  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    // Redraws every row, not just the tapped one, after each successful interaction.
    subscription = itemInteractions.
        subscribe(
            i -> notifyDataSetChanged(),
            Timber::w);
  }

  @Override
  public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    super.onDetachedFromRecyclerView(recyclerView);
    // Stops the redraws; attaching again subscribes anew.
    subscription.dispose();
  }

  @Override
  protected RvBaseHolder<AssignedBooking.Item> createViewHolder(
      LayoutInflater inflater, ViewGroup parent, int viewType) {
    // Every holder gets the same subject and locale.
    return new Holder(inflater, parent, itemInteractions, locale);
  }

  static final class Holder extends RvBaseHolder<AssignedBooking.Item> {

    @BindView(R.id.tv_picker_name)       TextView tvSeatTypeName;
    @BindView(R.id.tv_picker_counter)    TextView tvCounter;
    @BindView(R.id.tv_assigned_pricegroups) TextView tvPriceGroups;
    @BindView(R.id.button_picker_more) ImageButton buttonMore;
    @BindView(R.id.button_picker_less) ImageButton buttonLess;

    private final Subject<Integer> interactions;
    private final Locale locale;
    private final Drawable minus;
    private final Drawable plus;

    protected Holder(LayoutInflater inflater,
                     ViewGroup parent,
                     Subject<Integer> interactions,
                     Locale locale) {
      super(inflater, parent, R.layout.list_assigned_ticket_item);
      this.interactions = interactions;
      final Context ctx = getContext();
      final Drawable originalM = PMUtil.support21getDrawable(ctx, R.drawable.ic_button_minus);
      final Drawable originalP = PMUtil.support21getDrawable(ctx, R.drawable.ic_button_plus);
      // Tinted with a colour selector so the icon colour can follow the enabled state set in
      // updateButtons.
      minus = KinoUtil.support21setDrawableTintList(ctx, originalM, R.color.button_plusminus_selector);
      plus  = KinoUtil.support21setDrawableTintList(ctx, originalP, R.color.button_plusminus_selector);
      this.locale = locale;
    }

    @Override protected void onBindItem(AssignedBooking.Item item) {
      buttonLess.setImageDrawable(minus);
      buttonMore.setImageDrawable(plus);

      final Context ctx = getContext();
      // The number of free seats appears next to the name only when availableCountLow reports
      // true.
      if (item.availableCountLow()) {
        tvSeatTypeName.setText(ctx.getString(R.string.tv_seat_selection_free_format,
            item.seatType.getName(), item.availableCount()));
      } else {
        tvSeatTypeName.setText(ctx.getString(R.string.tv_seat_selection_format,
            item.seatType.getName()));
      }

      final Collection<PriceGroup> pricegroups = item.seatType.getPriceGroups().values();
      // One line per price group; with several groups each line also shows that group's selected
      // count.
      tvPriceGroups.setText(Stream.of(pricegroups)
          .map(item.hasMultiplePriceGroups() ?
              applyFormatForMultiplePriceGroups(item) :
              applyFormatForSinglePriceGroup())
          .collect(Collectors.joining("\n")));

      updateButtons();
    }

    private Function<PriceGroup, String>
    applyFormatForMultiplePriceGroups(AssignedBooking.Item item) {
      return priceGroup -> getContext().getString(
          R.string.tv_seat_selection_assigned_format_multiplepricegroups,
          item.selectedCount(priceGroup),
          priceGroup.getName(),
          KinoUtil.toCurrencyString(priceGroup.getPrice(), locale));
    }

    private final
    Function<PriceGroup, String> applyFormatForSinglePriceGroup() {
      return priceGroup -> getContext().getString(
          R.string.tv_seat_selection_assigned_format_onepricegroup,
          priceGroup.getName(),
          KinoUtil.toCurrencyString(priceGroup.getPrice(), locale));
    }

    /**
     * Counter and button states come only from the bound item, so they refresh whenever the row is
     * rebound.
     */
    private void updateButtons() {
      final AssignedBooking.Item item = getItem();
      tvCounter.setText(String.valueOf(item.selectedCount()));
      buttonMore.setEnabled(item.canBookMore());
      buttonLess.setEnabled(item.canBookLess());
    }

    private void doIncrement(AssignedBooking.Item item, @Nullable PriceGroup priceGroup) {
      // With a price group the count is added to that group, otherwise to the item; false means a
      // limit was hit, so a toast is shown and nothing is pushed.
      final boolean canIncrement = priceGroup != null ?
                                                   item.increment(priceGroup) :
                                                   item.increment();
      if (!canIncrement) {
        LibraryUtil.shortToast(getContext(), R.string.toast_seatselection_maximumreached);
        return;
      }
      // The push makes the adapter rebind the rows, which refreshes the counter and buttons.
      interactions.onNext(1);
    }

    @OnClick(R.id.button_picker_more) void onMoreClicked(View view) {
      // Check amount
      AssignedBooking.Item item = getItem();
      // Checked before any popup, so a full item never opens the group menu.
      if (!item.canBookMore()) {
        LibraryUtil.shortToast(view.getContext(), R.string.toast_seatselection_maximumreached);
        return;
      }

      if (item.hasMultiplePriceGroups()) {
        // Create popup menu and show selectable PriceGroups
        PopupMenu popup = new PopupMenu(getContext(), view);
        Menu menu = popup.getMenu();
        List<PriceGroup> priceGroups = item.priceGroups();
        // Each menu item's id is its index in priceGroups, which the listener uses to look the
        // group up again, e.g. the third entry has id 2.
        for (int i = 0, n = priceGroups.size(); i < n; ++i) {
          menu.add(Menu.NONE, i, Menu.NONE, priceGroups.get(i).getName());
        }
        popup.setOnMenuItemClickListener(menuItem -> {
          final PriceGroup priceGroup = priceGroups.get(menuItem.getItemId());
          doIncrement(item, priceGroup);
          return true;
        });
        popup.show();
      } else {
        doIncrement(item, null);
      }
    }

    @OnClick(R.id.button_picker_less) void onLessClicked(View view) {
      // When decrement refuses, nothing is pushed and no toast is shown.
      final boolean canDecrement = getItem().decrement();
      if (!canDecrement) return;
      interactions.onNext(-1);
    }
  }
}
