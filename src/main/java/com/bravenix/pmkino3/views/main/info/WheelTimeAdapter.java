/*
 * Feeds a wheel of show times for one movie on one chosen day, and decorates each wheel item with
 * performance details. updateToDate must run before items are drawn or the selection is read: it
 * hands the formatted start times to the base wheel and keeps the matching performances, so wheel
 * position i is performancesOnDate entry i. getItem uses that index to fill a cached Holder with
 * up to four rule icons and, when enabled, a theater label. getCurrentPerformance maps the base
 * class's selected index back to a Performance.
 */
package com.bravenix.pmkino3.views.main.info;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.annimon.stream.Optional;
import com.bravenix.pmkino3.controllers.rules.CinemaRuleProvider;
import com.bravenix.pmkino3.models.Movie;
import com.bravenix.pmkino3.models.Performance;
import com.bravenix.pmkino3.models.rules.PattrIcon;
import com.bravenix.pmkino3.ui.DiagonalView;
import com.bravenix.pmkino3.utils.Views;

import de.eifelkinopruem.android.R;

import java.lang.ref.WeakReference;
import java.util.List;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

public class WheelTimeAdapter extends WheelDayAdapter {

    /**
     * Held weakly so the adapter does not keep the context alive; the theater label is only shown
     * while it is still reachable.
     */
    private final WeakReference<Context> context;
    private final CinemaRuleProvider cinemaRuleProvider;
    private Movie movie;
    private List<Performance> performancesOnDate;
    private final DateTimeFormatter timeFormatter;
    private final boolean showTheaterId;

    public WheelTimeAdapter(Context context, Movie movie, CinemaRuleProvider cinemaRuleProvider, boolean showTheaterId) {
        super(context, R.layout.wheel_item_info_time_selected, R.layout.wheel_item_info_time_unselected);
        this.context = new WeakReference<>(context);
        this.movie = movie;
        this.cinemaRuleProvider = cinemaRuleProvider;
        // The time pattern is read from a string resource, so the wheel text follows the localized
        // format.
        timeFormatter = DateTimeFormatter.ofPattern(context.getString(R.string.global_format_time_only));
        this.showTheaterId = showTheaterId;
    }

    public void updateToDate(LocalDate date) {
        // Labels and performances come from separate getPerformancesOnDate calls with the same
        // date, which keeps their indices aligned.
        setItems(getPerformanceTimesOnDay(date), null);
        performancesOnDate = movie.getPerformancesOnDate(date);
    }

    public Movie getMovie() {
        return movie;
    }

    public Performance getCurrentPerformance() {
        // selectedItem is the base class's index into the labels. If the day has no performances,
        // any index makes get throw IndexOutOfBoundsException.
        return performancesOnDate.get(selectedItem);
    }

    private String[] getPerformanceTimesOnDay(LocalDate date) {
        List<Performance> todayPerformances = movie.getPerformancesOnDate(date);
        String[] strings = new String[todayPerformances.size()];
        for (int i = 0; i < todayPerformances.size(); i++) {
            // One label per performance, in list order, formatted from its start time.
            strings[i] = timeFormatter.format(todayPerformances.get(i).getStart());
        }
        return strings;
    }


    private String getTheaterNumber(Performance performance) {
        // A theater name wins; only when it is null is the id formatted into the tv_theaterid
        // string resource.
        String str = performance.getTheatreName() == null
                ? context.get().getString(R.string.tv_theaterid, performance.getTheatreId())
                : performance.getTheatreName();
        return str;
    }


    @Override
    public View getItem(int position, View convertView, ViewGroup parent) {
        View view = super.getItem(position, convertView, parent);

        // When super returns a view that was used before, its holder is taken from the tag, and
        // the view lookups are skipped.
        Holder holder = (Holder) view.getTag(R.id.holder);

        if (holder == null) {
            holder = new Holder(view);
            view.setTag(R.id.holder, holder);
        }

        Performance performance = performancesOnDate.get(position);

        // Each icon slot is asked for separately. Present slots get their drawable and absent ones
        // are hidden below, so a reused item never keeps an earlier performance's icons.
        Optional<PattrIcon> iconOpt1 = cinemaRuleProvider.getFirstIcon(performance);
        Optional<PattrIcon> iconOpt2 = cinemaRuleProvider.getSecondIcon(performance);
        Optional<PattrIcon> iconOpt3 = cinemaRuleProvider.getThirdIcon(performance);
        Optional<PattrIcon> iconOpt4 = cinemaRuleProvider.getFourthIcon(performance);

        boolean iconOne = iconOpt1.isPresent();
        boolean iconTwo = iconOpt2.isPresent();
        boolean iconThree = iconOpt3.isPresent();
        boolean iconFour = iconOpt4.isPresent();

        // The whole icon row is hidden when no slot has an icon, so single slots are only updated
        // when at least one is shown.
        if (iconOne | iconTwo | iconThree | iconFour) {

            if (iconOne) {
                holder.icon1.setImageResource(iconOpt1.get().getIcon());
            }
            Views.setVisibleOrGoneIf(holder.icon1, iconOne);
            if (iconTwo) {
                holder.icon2.setImageResource(iconOpt2.get().getIcon());
            }
            Views.setVisibleOrGoneIf(holder.icon2, iconTwo);
            if (iconThree) {
                holder.icon3.setImageResource(iconOpt3.get().getIcon());
            }
            Views.setVisibleOrGoneIf(holder.icon3, iconThree);

            if (iconFour) {
                holder.icon4.setImageResource(iconOpt4.get().getIcon());
            }
            Views.setVisibleOrGoneIf(holder.icon4, iconFour);

            holder.layoutIcons.setVisibility(View.VISIBLE);
        } else {
            holder.layoutIcons.setVisibility(View.GONE);
        }

        int itemWidth = view.getLayoutParams().width;
        // The time label takes half the item width, truncated: an item of 301 px gives 150 px.
        holder.tvWheel.getLayoutParams().width = (int) ((float) itemWidth / 2);

        // The diagonal view is hidden for every time item.
        holder.diagonalView.setVisibility(View.GONE);


        holder.layoutIconsBg.setBackgroundColor(ContextCompat.getColor(context.get(), R.color.bg_shadow_alpha0));

        // The context check guards the weak reference, since getTheaterNumber may need it for the
        // fallback string.
        if(showTheaterId && context.get() != null) {
            String theaterNumber = getTheaterNumber(performance);
            holder.theaterID.setText(theaterNumber);
            holder.theaterIdBox.setVisibility(View.VISIBLE);
        } else {
            holder.theaterIdBox.setVisibility(View.GONE);
        }

        return view;
    }


    /**
     * The fields are package-private so the binding class in this package can assign and clear
     * them.
     */
    static final class Holder {
        TextView tvWheel;
        View layoutIcons;
        View layoutIconsBg;
        ImageView icon1;
        ImageView icon2;
        ImageView icon3;
        ImageView icon4;
        DiagonalView diagonalView;
        View theaterIdBox;
        TextView theaterID;

        public Holder(View view) {
            // Fills the fields through WheelTimeAdapter$Holder_ViewBinding, which throws if a
            // required view is missing.
            ButterKnife.bind(this, view);
        }
    }
}
