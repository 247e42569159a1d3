/*
 * Holds the counter, name and plus and minus button views of one price picker row. Its ViewBinding
 * fills these fields and routes the plus and minus clicks to the two handlers.
 */
package com.bravenix.pmkino3.views.main.ticketselect;

import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import de.eifelkinopruem.android.R;

public class PricePickerModel {
    @BindView(R.id.tv_picker_counter) TextView tvCounter;
    @BindView(R.id.tv_picker_name) TextView tvName;
    @BindView(R.id.button_picker_less) ImageButton buttonMinus;
    @BindView(R.id.button_picker_more) ImageButton buttonPlus;

    @OnClick(R.id.button_picker_more)
    void onPlusClicked() {
        throw null;
    }

    @OnClick(R.id.button_picker_less)
    void onMinusClicked() {
        throw null;
    }
}
