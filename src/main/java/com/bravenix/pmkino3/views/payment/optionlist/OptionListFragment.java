/*
 * Shows the payment options received as the payment_options extra as a vertical list and returns
 * the chosen one to the caller. Clicking an option without fields returns it at once. An option
 * with fields first opens a dialog, and the values entered there go back along with it. Back
 * returns result code 100 with no extras, while a selection returns 200.
 */
package com.bravenix.pmkino3.views.payment.optionlist;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.f2prateek.dart.InjectExtra;
import com.bravenix.pmkino3.models.PaymentOption;
import com.bravenix.pmkino3.ui.dialog.Dialogs;
import com.bravenix.pmkino3.views.base.MvpFragment;
import com.bravenix.ui.Rv;
import com.bravenix.ui.model.RvBaseHolder;

import de.eifelkinopruem.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OptionListFragment extends MvpFragment<OptionListMvp.View, OptionListMvp.Presenter> implements OptionListMvp.View {

    @Override
    public OptionListMvp.Presenter createPresenter() {
        return new OptionListPresenter();
    }

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.rv_paymentoptions)
    Rv rvOptions;

    @InjectExtra("payment_options")
    ArrayList<PaymentOption> options;

    OptionAdapter adapter;

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_list_paymentoptions;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new OptionAdapter(options);
        rvOptions.setAdapter(adapter);
        rvOptions.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // Each row click goes to onOptionClicked with the clicked holder and its option.
        adapter.setOnItemClickListener(this::onOptionClicked);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Code 100 with null extras lets the caller tell a back-out apart from a selection,
            // which uses 200.
            setResult(100, null);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onOptionClicked(RvBaseHolder<PaymentOption> holder, PaymentOption option) {
        if (option.hasFields()) {
            // selectOption runs only when the dialog calls back with the entered values, so this
            // path returns no result by itself.
            Dialogs.paymentOptionExtras(getContext(), option, values -> selectOption(option, values))
                    .show();

            return;
        }

        selectOption(option, null);
    }

    private void selectOption(PaymentOption option, Map<String, String> values) {
        // A capacity of 2 fits the option plus, when present, its map of extra values.
        Bundle extras = new Bundle(2);
        extras.putParcelable("payment_option", option);
        if (values != null) {
            // The values are copied into a HashMap because putSerializable needs a Serializable,
            // and a plain Map does not promise to be one.
            HashMap<String, String> valuesCopy = new HashMap<>(values.size());
            for (Map.Entry<String, String> e : values.entrySet()) {
                valuesCopy.put(e.getKey(), e.getValue());
            }
            extras.putSerializable("payment_option_extras", valuesCopy);
        }
        setResult(200, extras);
        finish();
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }
}
