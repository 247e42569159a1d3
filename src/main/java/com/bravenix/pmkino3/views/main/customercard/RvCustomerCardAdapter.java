/*
 * Lists a customer card's history entries, one row per CustomerCardHistory. The adapter hands its
 * locale to each holder it creates. Each holder inflates the item layout and builds one date-time
 * formatter. On every bind it writes the entry's UTC time, label and currency-formatted amount
 * into the row.
 */
package com.bravenix.pmkino3.views.main.customercard;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravenix.pmkino3.models.CustomerCardHistory;
import com.bravenix.pmkino3.utils.KinoUtil;
import com.bravenix.ui.model.RvBaseAdapter;
import com.bravenix.ui.model.RvBaseHolder;

import de.eifelkinopruem.android.R;

import java.util.Locale;

import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class RvCustomerCardAdapter extends RvBaseAdapter<CustomerCardHistory> {
    private Locale locale;

    public RvCustomerCardAdapter(Locale locale) {
        this.locale = locale;
    }

    @Override
    protected RvBaseHolder<CustomerCardHistory> createViewHolder(
            LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater, parent, locale);
    }

    static class ViewHolder extends RvBaseHolder<CustomerCardHistory> {
        TextView tvTitle;
        TextView tvDate;
        TextView tvAmount;

        /**
         * Used only for the amount. The date formatter takes KinoUtil.defaultLocale() instead, so
         * dates and amounts can follow different locales.
         */
        final Locale locale;
        final DateTimeFormatter dtf;

        protected ViewHolder(LayoutInflater inflater, ViewGroup parent, Locale locale) {
            super(inflater, parent, R.layout.list_customercard_item);
            // The pattern comes from a string resource. Building it once per holder lets a
            // recycled row reuse it instead of parsing the pattern on every bind.
            dtf = DateTimeFormatter.ofPattern(
                    parent.getContext().getString(R.string.global_format_date_and_time),
                    KinoUtil.defaultLocale());
            this.locale = locale;
        }

        @Override
        protected void onBindItem(CustomerCardHistory customerCardHistory) {
            ZonedDateTime zonedDateTime = customerCardHistory.getTimeUtc();
            tvDate.setText(dtf.format(zonedDateTime));
            tvTitle.setText(customerCardHistory.getLabel());
            tvAmount.setText(KinoUtil.toCurrencyString(customerCardHistory.getAmount(), locale));
        }
    }
}
