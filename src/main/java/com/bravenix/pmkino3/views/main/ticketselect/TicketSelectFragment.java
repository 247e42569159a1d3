/*
 * MVP fragment view for ticket selection, typed on TicketSelectMvp.View. ButterKnife binds its
 * progress bar, continue view and picker container, and Dart fills the seat extras under the same
 * keys OldSeatChoiceFragment uses.
 */
package com.bravenix.pmkino3.views.main.ticketselect;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.f2prateek.dart.InjectExtra;
import com.bravenix.pmkino3.models.SeatType;
import com.bravenix.pmkino3.models.TicketCounts;
import com.bravenix.pmkino3.models.mvp.Presenter;
import com.bravenix.pmkino3.views.base.MvpFragment;

import de.eifelkinopruem.android.R;

import java.util.HashMap;

public class TicketSelectFragment extends MvpFragment<TicketSelectMvp.View, Presenter>
        implements TicketSelectMvp.View {
    @BindView(R.id.progress_bar_horizontal) ProgressBar progressBar;
    @BindView(R.id.tv_continue) TextView tvContinue;
    @BindView(R.id.layout_ticket_pickers) LinearLayout layoutPickers;

    @InjectExtra("maxseat_count") int maxSeatCount;
    @InjectExtra("seat_types") HashMap<String, SeatType> seatTypes;
    /**
     * Optional: stays null when no earlier counts were passed in.
     */
    @Nullable @InjectExtra("ticket_counts") TicketCounts initialCounts;
    boolean applyFskFilters;
    int infoBgBaseColor;

    @OnClick(R.id.tv_continue)
    void onContinueClicked() {
        throw null;
    }

    @Override
    protected int getFragmentLayoutId() {
        throw new AbstractMethodError();
    }
}
