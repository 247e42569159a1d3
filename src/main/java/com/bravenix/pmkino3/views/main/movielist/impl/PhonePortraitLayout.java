/*
 * Shows the movie list as one vertical column on portrait phones, building on the landscape phone
 * layout it extends. bind feeds search text to the presenter's text filter, and unbind disposes
 * that subscription before the parent unbinds. Presenter callbacks change the filter button text,
 * enable or disable search and filters, and show the presenter's filter text in the field. Each
 * row is a PhonePortraitVH, sized from the screen width when it is created. On bind it fills
 * title, teaser, info, rating icon, showtimes, attribute icons and a coming-soon date plate.
 */
package com.bravenix.pmkino3.views.main.movielist.impl;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Optional;
import com.bravenix.pmkino3.controllers.rules.CinemaRuleProvider;
import com.bravenix.pmkino3.functions.Func0;
import com.bravenix.pmkino3.interfaces.color.Colors;
import com.bravenix.pmkino3.models.FskRatings;
import com.bravenix.pmkino3.models.Genre;
import com.bravenix.pmkino3.models.Movie;
import com.bravenix.pmkino3.models.PerformanceAttr;
import com.bravenix.pmkino3.models.TimeRange;
import com.bravenix.pmkino3.models.rules.PattrIcon;
import com.bravenix.pmkino3.ui.KinoEditText;
import com.bravenix.pmkino3.ui.PerformanceView;
import com.bravenix.pmkino3.utils.KinoUtil;
import com.bravenix.pmkino3.utils.RxUtils;
import com.bravenix.pmkino3.utils.Views;
import com.bravenix.pmkino3.views.main.movielist.MovieListScreen;
import com.bravenix.ui.model.RvBaseHolder;
import com.bravenix.util.PMUtil;

import de.eifelkinopruem.android.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

import org.threeten.bp.format.DateTimeFormatter;

import timber.log.Timber;

public class PhonePortraitLayout extends PhoneLandscapeLayout {

    /**
     * Search field, filter button and filter header container are set by
     * PhonePortraitLayout_ViewBinding and cleared again on its unbind.
     */
    KinoEditText etSearch;
    Button buttonFilters;
    View layoutFilterHeaders;

    /**
     * Starts as an empty disposable, so unbind does nothing harmful even if bind never subscribed;
     * bind replaces it.
     */
    private Disposable searchInputChanges = Disposables.empty();

    public PhonePortraitLayout(MovieListScreen screen) {
        super(screen);
    }

    @Override
    protected RecyclerView.LayoutManager createRvLayoutManager(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false);
    }

    @Override
    public void bind (View layoutView) {
        super.bind(layoutView);
        Resources r = screen.getResources();
        // Sets how far the list must be pulled before a refresh starts, taken from a dimension
        // resource.
        swipeRefreshLayout.setDistanceToTriggerSync(r.getDimensionPixelSize(R.dimen.swiperefresh_distance));

        // Every text change after the skipped initial value becomes the presenter's text filter.
        // An error is only logged through Timber, and it ends the subscription.
        searchInputChanges = RxUtils.kinoEditTextChanges(etSearch)
                .skip(1) // skip the first change upon subscribing
                .subscribe(text -> screen.getPresenter().setTextFilter(text), Timber::e);

        // keep the soft keyboard hidden
        screen.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void unbind() {
        // Stops forwarding search text before the parent layout unbinds.
        searchInputChanges.dispose();
        super.unbind();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void onFiltersApplied(boolean movieFilterActive, List<PerformanceAttr> pattrs, List<Genre> genres) {
        // update button text
        buttonFilters.setText(R.string.button_filters_active);
    }

    @Override
    public void onNoFiltersApplied() {
        // update button text
        buttonFilters.setText(R.string.button_filters);
    }

    @Override
    public void onUnfilteredMoviesObtained(List<Movie> allMovies) {
        super.onUnfilteredMoviesObtained(allMovies);
        // With an empty movie list, both filtering and search are disabled.
        boolean enabled = !allMovies.isEmpty();
        // enable filters / search
        buttonFilters.setEnabled(enabled);
        etSearch.setEnabled(enabled);
    }

    @Override
    public void onTextFilterApplied(CharSequence text) {
        // Shows the filter text held by the presenter in the search field.
        etSearch.setText(text);
    }

    /**
     * Shows the filter headers (date etc.) together with the movie filters and hides them otherwise.
     */
    @Override
    public void setMovieFiltersShown(boolean shown) {
        super.setMovieFiltersShown(shown);
        // The headers follow the same visibility as the filters; hidden means GONE, so they take
        // no space.
        Views.setVisibleOrGoneIf(layoutFilterHeaders, shown);
    }

    @Override
    public RvBaseHolder<Movie> createViewHolder(LayoutInflater inflater, ViewGroup parent, Func0<TimeRange> timeRangeProvider) {
        PhonePortraitVH vh = new PhonePortraitVH(inflater, parent, timeRangeProvider);
        // The holder gets the cinema rule provider right after construction; without it,
        // onBindItem skips the attribute icons.
        vh.initForPhonePortrait(screen.getCinemaRuleProvider());
        return vh;
    }

    /**
     * Invoked by the click listener that PhonePortraitLayout_ViewBinding puts on the filter
     * button.
     */
    void onEditFiltersClicked() {
        screen.getPresenter().requestEditFilters();
    }

    /**
     * Row holder for one movie; it adds text, showtimes, rating and icon views on top of the
     * landscape holder.
     */
    static class PhonePortraitVH extends PhoneLandscapeVH {
        /**
         * These are resolved once per holder in the constructor. reset restores these colors, and
         * onDominantColorsObtained falls back to them.
         */
        protected final int defaultColor;
        protected final int tokenColor;
        protected final int subtitleColor;
        protected final int comingSoonColor;
        protected final int iconHeight;

        /**
         * Formats the start date on the coming-soon plate, using a pattern taken from a string
         * resource.
         */
        private final DateTimeFormatter dateFormat;

        TextView tvTitle;
        TextView tvTeaser;
        TextView tvInfo;
        ImageView ivFsk;
        PerformanceView performanceView;
        FrameLayout layoutPoster;
        LinearLayout layoutIcons;

        /**
         * Held weakly, so the provider may already be gone and onBindItem checks get() first. It
         * stays null unless initForPhonePortrait runs.
         */
        private WeakReference<CinemaRuleProvider> ruleProvider;

        protected PhonePortraitVH(LayoutInflater inflater, ViewGroup parent, Func0<TimeRange> timeRangeProvider) {
            super(inflater, parent, timeRangeProvider);

            Context ctx = parent.getContext();
            defaultColor = PMUtil.support23getColor(ctx, R.color.text_title);
            tokenColor = PMUtil.support23getColor(ctx, R.color.text_token);
            subtitleColor = PMUtil.support23getColor(ctx, R.color.text_subtitle);
            comingSoonColor = PMUtil.support23getColor(ctx, R.color.bg_comingsoon_default);
            iconHeight = (int)ctx.getResources().getDimension(R.dimen.iv_movie_icon_height);

            dateFormat = DateTimeFormatter.ofPattern(parent.getContext().getString(R.string.global_format_date_with_year));
        }

        void initForPhonePortrait(CinemaRuleProvider ruleProvider) {
            this.ruleProvider = new WeakReference<>(ruleProvider);
            // items are 1.4125 times as tall as a third of the screen width:
            int w = PMUtil.getScreenWidth(this.getContext()) / 3;
            // Example: a 1080 px wide screen gives w = 360 and h = (int) 508.5 = 508.
            int h = (int)(w * 1.41250d);
            // The poster container is optional in the layout, hence the null check; the row height
            // below is set in every case.
            if (layoutPoster != null) {
                layoutPoster.getLayoutParams().width = w;
            }
            itemView.getLayoutParams().height = h;
        }

        @Override
        protected void reset() {
            super.reset();
            // Restores the default colors that onDominantColorsObtained may have replaced.
            tvTitle.setTextColor(defaultColor);
            tvTeaser.setTextColor(subtitleColor);
            tvInfo.setTextColor(subtitleColor);
            tvComingSoonPlate.setBackgroundColor(comingSoonColor);
            performanceView.setTextColor(tokenColor);
        }

        @Override
        protected void onDominantColorsObtained(Colors colors) {
            super.onDominantColorsObtained(colors);

            // When a color is absent, each view falls back to its reset value: teaser and info to
            // the subtitle color, showtimes to the token color. The coming-soon plate is the
            // exception and falls back to the subtitle color, not to its own reset color.
            int brightColor = colors.bright.orElse(subtitleColor);
            int mediumColor = colors.medium.orElse(subtitleColor);
            int mediumTokenColor = colors.medium.orElse(tokenColor);
            tvTeaser.setTextColor(brightColor);
            tvComingSoonPlate.setBackgroundColor(mediumColor);
            tvInfo.setTextColor(mediumColor);
            performanceView.setTextColor(mediumTokenColor);
        }

        @Override
        protected void onBindItem(Movie item) {
            super.onBindItem(item);
            Context ctx = getContext();

            tvTitle.setText(item.getTitle());
            tvInfo.setText(KinoUtil.createMovieInfoString(ctx, item.getLength(), item.getFskRating()));

            ivFsk.setImageResource(FskRatings.iconOf(item.getFskRating()));

            // hide or show teaser
            Optional<String> teaser = item.getTeaser();
            // A movie without a teaser collapses the teaser line entirely.
            if (teaser.isPresent()) {
                tvTeaser.setText(teaser.get());
                tvTeaser.setVisibility(View.VISIBLE);
            } else {
                tvTeaser.setVisibility(View.GONE);
            }

            // Time range and movie are both set before update, so the showtimes are drawn for this
            // movie and the list's current range.
            performanceView.setTimeRange(timeRange());
            performanceView.setMovie(item);
            performanceView.update();

            // Icons are handled only when the layout has an icon container and the rule provider
            // is still reachable. Otherwise the container keeps whatever visibility it had before.
            if (layoutIcons != null && ruleProvider != null && ruleProvider.get() != null) {
                long movieId = item.getId();
                List<PattrIcon> icons = iconsCache.get(movieId);
                // Icons are looked up once per movie id and then cached. A later bind of the same
                // movie reuses that list, even an empty one.
                if (icons == null) {
                    icons = ruleProvider.get().listIcons(item);
                    iconsCache.put(movieId, icons);
                }

                if (icons.iterator().hasNext()) {
                    if (iconViews != null) {
                        Iterator<PattrIcon> iconIter = icons.iterator();
                        // Pairs icon views with icons in order. With three views and two icons,
                        // the third view is hidden; icons beyond the number of views are not
                        // shown.
                        for (ImageView iv : iconViews) {
                            PattrIcon pi = iconIter.hasNext() ? iconIter.next() : null;
                            if (iv != null) {
                                boolean hasIcon = pi != null;
                                if (hasIcon) {
                                    // adjust width
                                    iv.getLayoutParams().width = Math.round(pi.getAspectRatio() * iconHeight);
                                    iv.setImageResource(pi.getIcon());
                                }
                                Views.setVisibleOrGoneIf(iv, hasIcon);
                            }
                        }
                    }
                    layoutIcons.setVisibility(View.VISIBLE);
                } else {
                    // A movie with no icons hides the whole icon row.
                    layoutIcons.setVisibility(View.GONE);
                }
            }

            updateComingSoonPlate();
        }

        private void updateComingSoonPlate() {
            final TimeRange range = timeRange();
            // Only the coming-soon range shows the plate; a movie without a start date shows "-"
            // there.
            if (range == TimeRange.COMING_SOON) {
                String text = getItem().getStartingDate().map(dateFormat::format).orElse("-");
                tvComingSoonPlate.setText(text);
                tvComingSoonPlate.setVisibility(View.VISIBLE);
            } else {
                tvComingSoonPlate.setVisibility(View.GONE);
            }
        }

    }
}
