/*
 * Adapts a list of payment options to a RecyclerView, with one row per option. Each row shows the
 * option's name and, when it has one, an icon loaded from a URL. The base adapter asks
 * createViewHolder for a row holder, and each holder fills its row in onBindItem.
 */
package com.bravenix.pmkino3.views.payment.optionlist;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bravenix.pmkino3.models.PaymentOption;
import com.bravenix.pmkino3.utils.Image;
import com.bravenix.ui.model.RvBaseAdapter;
import com.bravenix.ui.model.RvBaseHolder;

import de.eifelkinopruem.android.R;

import java.util.List;

public class OptionAdapter extends RvBaseAdapter<PaymentOption> {

    public OptionAdapter(List<PaymentOption> list) {
        super(list);
    }

    @Override
    protected RvBaseHolder<PaymentOption> createViewHolder(LayoutInflater inflater, ViewGroup viewGroup, int viewType) {
        return new Holder(inflater, viewGroup);
    }

    static final class Holder extends RvBaseHolder<PaymentOption> {

        @BindView(R.id.tv_option_name)
        TextView tvName;

        @BindView(R.id.iv_option_icon)
        ImageView ivIcon;

        protected Holder(LayoutInflater inflater, ViewGroup viewGroup) {
            // The row layout must contain tv_option_name and iv_option_icon, because the view
            // binding looks them up as required views.
            super(inflater, viewGroup, R.layout.list_paymentoption_item);
        }

        @Override
        protected void onBindItem(PaymentOption paymentOption) {
            tvName.setText(paymentOption.getName());
            // An icon load starts only when getIconUrl holds a value; an empty optional leaves
            // ivIcon unchanged here.
            paymentOption.getIconUrl().ifPresent(url -> Image.load(url).into(ivIcon));
        }
    }
}
