/*
 * Shows a list of purchases as two kinds of rows, ticket rows and voucher rows, and offers a popup
 * menu of actions for each row. getItemViewType maps each item's class to a Type ordinal,
 * createViewHolder turns that ordinal into the matching holder, and each holder's onBindItem fills
 * its views from its item. Both holders share a base that sizes the poster area from the screen
 * width and prepares a date-time formatter and an expired-row alpha. showPopupMenuWithActions
 * builds menu entries from an action list and sends each click back to the action at the same
 * index.
 */
package com.bravenix.pmkino3.views.main.purchase.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.annimon.stream.Optional;
import com.bravenix.pmkino3.models.Performance;
import com.bravenix.pmkino3.models.Purchase;
import com.bravenix.pmkino3.models.PurchaseVoucher;
import com.bravenix.pmkino3.models.Tickets;
import com.bravenix.pmkino3.models.VoucherOptions;
import com.bravenix.pmkino3.models.VoucherType;
import com.bravenix.pmkino3.utils.Image;
import com.bravenix.pmkino3.utils.KinoUtil;
import com.bravenix.pmkino3.utils.ResourceUtils;
import com.bravenix.pmkino3.utils.Views;
import com.bravenix.ui.model.RvBaseAdapter;
import com.bravenix.ui.model.RvBaseHolder;
import com.bravenix.util.PMUtil;

import de.eifelkinopruem.android.R;

import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class RvPurchaseAdapter extends RvBaseAdapter<Purchase> {

    @Override
    protected RvBaseHolder<Purchase> createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Any view type other than the ticket ordinal gets a voucher holder, so this must stay in
        // step with getItemViewType.
        return viewType == Type.TICKET.ordinal()?
                new TicketsHolder(inflater, parent):
                new VoucherHolder(inflater, parent);
    }

    @Override
    public int getItemViewType(int position) {
        final Purchase purchase = items.get(position);
        if (purchase instanceof Tickets)
            return Type.TICKET.ordinal();
        if (purchase instanceof PurchaseVoucher)
            return Type.VOUCHER.ordinal();
        // A Purchase that is neither Tickets nor PurchaseVoucher has no row layout, so the adapter
        // throws here.
        throw new IllegalStateException("Type not defined");
    }


    /**
     * The holder must be a PurchaseHolder or the cast throws; the menu is anchored at its menu
     * icon.
     */
    public void showPopupMenuWithActions(RecyclerView.ViewHolder holder, PurchaseActions functions) {
        PurchaseHolder vh = (PurchaseHolder)holder;
        Context context = vh.itemView.getContext();
        PopupMenu popup = new PopupMenu(context, vh.ivMenu);
        Menu menu = popup.getMenu();
        
        Purchase purchase = vh.getItem();
        int limit = functions.size();

        // Each entry's item id is its index in the action list, which is how the click listener
        // finds the action again; an empty list gives a popup with no entries.
        for (int i=0; i<limit; i++)
            menu.add(0, i, 0, functions.get(i).label(context, purchase));

        popup.setOnMenuItemClickListener(item -> {
            int id = item.getItemId();
            // The purchase was read when the menu was built, so the action runs on that item even
            // if the holder is rebound before the click.
            functions.get(id).call(purchase);
            return true;
        });
        popup.show(); //showing popup menu
    }


    enum Type {
        TICKET,
        VOUCHER
    }


    static final class TicketsHolder extends PurchaseHolder {
        @BindView(R.id.tv_title)            TextView tvTitle;
        @BindView(R.id.tv_date)             TextView tvDate;
        @BindView(R.id.tv_tickets)          TextView tvTickets;
        @BindView(R.id.tv_order_time)       TextView tvOrderTime;
        @BindView(R.id.tv_order_type)       TextView tvOrderType;
        @BindView(R.id.layout_poster)       FrameLayout layoutPoster;
        @BindView(R.id.tv_noposter_title)   TextView tvNoPosterTitle;

        protected TicketsHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater, parent, R.layout.list_ticket_item);
        }


        @Override
        protected void onBindItem(Purchase basePurchase) {
            final Context context = getContext();
            final Tickets purchase = (Tickets) basePurchase;
            final Performance performance = purchase.getPerformance();

            // Holders are reused for other rows, so both branches set the alpha; otherwise a
            // dimmed expired row would leave a later upcoming row dimmed.
            if (purchase.isExpired())
                itemView.setAlpha(alphaExpired);
            else
                itemView.setAlpha(1f);

            // The performance date line is written only when a performance exists.
            if (performance != null) {
                final ZonedDateTime start = performance.getStart();
                tvDate.setText(context.getString(R.string.tv_ticket_performancetime_format, dtf.format(start)));
            }

            final ZonedDateTime orderTime = purchase.getOrderTime();
            tvTitle.setText(context.getString(purchase.isExpired()
                            ? R.string.tv_ticket_format_inthepast
                            : R.string.tv_ticket_format_upcoming,
                    purchase.getMovieTitle()));
            tvOrderTime.setText(context.getString(R.string.tv_ticket_ordertime_format, dtf.format(orderTime)));
            tvOrderType.setText(purchase.isBought()
                    ? R.string.tv_ticket_format_isbought
                    : R.string.tv_ticket_format_isreserved);
            tvTickets.setText(purchase.getCountString());

            final Optional<String> posterUrl = purchase.getMoviePosterUrl();
            final boolean hasPoster = posterUrl.isPresent();
            if (hasPoster) {
                // Clearing the image first keeps a reused row from showing the previous poster
                // until the new image arrives.
                ivPoster.setImageResource(android.R.color.transparent);
                Image.load(posterUrl.get()).into(ivPoster);
            }
            else
                tvNoPosterTitle.setText(purchase.getMovieTitle());

            // Exactly one of the poster image and the fallback title stays visible.
            Views.setVisibleOrGoneIf(tvNoPosterTitle, ! hasPoster);
            Views.setVisibleOrGoneIf(ivPoster, hasPoster);
        }
    }



    static final class VoucherHolder extends PurchaseHolder {
        @BindView(R.id.tv_title)    TextView tvTitle;
        @BindView(R.id.tv_tickets)  TextView tvTickets;
        @BindView(R.id.tv_bottom)   TextView tvBottom;


        protected VoucherHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater, parent, R.layout.list_voucher_item);
        }


        @Override
        protected void onBindItem(Purchase basePurchase) {
            final Context context = getContext();
            final PurchaseVoucher purchase = (PurchaseVoucher) basePurchase;
            final Optional<PurchaseVoucher.VoucherDetails> opDetails= purchase.getVoucherDetails();
            final ZonedDateTime orderTime = purchase.getOrderTime();

            opDetails.ifPresentOrElse(details -> {
                final VoucherType type = details.getType();
                // Details without a type get the generic "other" title and an empty ticket line.
                if (type == null) {
                    tvTitle.setText(context.getString(R.string.global_voucher_type_other));
                    tvTickets.setText("");
                } else {
                    // -1 marks no match; if the type is none of the four cases, the title keeps
                    // whatever text it already had.
                    int strId = -1;
                    switch (details.getType()) {
                        case VALUE:     strId = R.string.global_voucher_type_value; break;
                        case GOODS:     strId = R.string.global_voucher_type_goods; break;
                        case ADMISSION: strId = R.string.global_voucher_type_admission; break;
                        case OTHER:     strId = R.string.global_voucher_type_other; break;
                    }
                    if (strId != -1)
                        tvTitle.setText(strId);

                    if (details.getOptions() != null) {
                        VoucherOptions options = details.getOptions();
                        StringBuffer sb = new StringBuffer();
                        // Only a positive value is shown, after the label; zero or less leaves the
                        // ticket line empty.
                        if (options.getValue() > 0f)
                            sb.append("Warenwert: " + options.getValue());
                        tvTickets.setText(sb);

                    } else
                        tvTickets.setText("");
                }

                final Optional<String> postUrl = details.getPostUrl();
                final boolean hasPoster = postUrl.isPresent();
                if (hasPoster)  {
                    ivPoster.setImageResource(android.R.color.transparent);
                    Image.load(postUrl.get()).into(ivPoster);
                }
                Views.setVisibleOrGoneIf(ivPoster, hasPoster);

            }, () -> {
                // Without details the row falls back to the "other" title, an empty ticket line
                // and a cleared, hidden poster.
                tvTitle.setText(context.getString(R.string.global_voucher_type_other));
                tvTickets.setText("");
                Views.clearImage(ivPoster);
                ivPoster.setVisibility(View.GONE);
            });

            // The bottom line always shows the order time, reusing the ticket order-time format.
            tvBottom.setText(context.getString(R.string.tv_ticket_ordertime_format, dtf.format(orderTime)));

        }
    }


    /**
     * Base holder for both row kinds: it holds the views both layouts share plus formatting state
     * for each holder.
     */
    static class PurchaseHolder extends RvBaseHolder<Purchase> {
        @BindView(R.id.layout_poster)   FrameLayout layoutPoster;
        @BindView(R.id.iv_poster)       ImageView ivPoster;
        @BindView(R.id.iv_menu)         ImageView ivMenu;

        final DateTimeFormatter dtf;
        final float alphaExpired;


        protected PurchaseHolder(LayoutInflater inflater, ViewGroup parent, @LayoutRes int res) {
            super(inflater, parent, res);
            // The date pattern comes from a string resource and is paired with the app's default
            // locale once per holder, not on every bind.
            this.dtf = DateTimeFormatter.ofPattern( parent.getContext().getString(R.string.global_format_date_and_time), KinoUtil.defaultLocale());
            // Alpha applied to expired ticket rows.
            this.alphaExpired = ResourceUtils.getFloat(R.dimen.transparency_default, getResources());
            initLayoutPoster();
        }


        // poster takes a third of the screen width, the row height follows the poster aspect ratio
        void initLayoutPoster() {
            final int w = PMUtil.getScreenWidth(getContext()) / 3;
            // Example: a screen 1080 pixels wide gives w = 360 and h = (int)(360 × 1.4125) =
            // (int)508.5 = 508.
            final int h = (int)(w * 1.4125);
            // The poster container width is set only when the field is non-null; the row height is
            // set in every case.
            if (layoutPoster != null)
                layoutPoster.getLayoutParams().width = w;
            itemView.getLayoutParams().height = h;
        }


        /**
         * Nothing is bound here; each row kind overrides this to fill its own layout.
         */
        @Override
        protected void onBindItem(Purchase item) {
        }
    }


}
