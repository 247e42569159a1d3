/*
 * Phone-landscape layout for the movie list screen, driven by the screen and its presenter. bind
 * must run first, because every other call uses its bound views and the wheel adapter it creates.
 * bind wires pull-to-refresh to a presenter reload, puts the screen's adapter in a horizontal
 * RecyclerView, and fills a wheel with time ranges. A wheel change goes through handleWheelChanged
 * to both the presenter and the adapter. Each new list of unfiltered movies decides which ranges
 * the wheel offers. Holders are built here: each sizes itself from its height, loads a poster, and
 * shows up to four icons from a static per-movie cache that unbind clears.
 */
package com.bravenix.pmkino3.views.main.movielist.impl;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.WheelHorizontalView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.balysv.materialripple.MaterialRippleLayout;
import com.battlelancer.seriesguide.widgets.EmptyViewSwipeRefreshLayout;
import com.bravenix.pmkino3.controllers.rules.CinemaRuleProvider;
import com.bravenix.pmkino3.functions.Func0;
import com.bravenix.pmkino3.interfaces.color.Colors;
import com.bravenix.pmkino3.models.Movie;
import com.bravenix.pmkino3.models.TimeRange;
import com.bravenix.pmkino3.models.image.ImageLoad;
import com.bravenix.pmkino3.models.rules.PattrIcon;
import com.bravenix.pmkino3.utils.Image;
import com.bravenix.pmkino3.utils.Views;
import com.bravenix.pmkino3.views.main.movielist.MovieListLayout;
import com.bravenix.pmkino3.views.main.movielist.MovieListScreen;
import com.bravenix.pmkino3.views.main.movielist.TimeRangeWheelAdapter;
import com.bravenix.ui.Rv;
import com.bravenix.ui.model.RvBaseHolder;

import de.eifelkinopruem.android.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

/**
 * Phone-Landscape-specific layout for the MovieList screen features:
 * <ul>
 * <li>RecyclerView for Movies</li>
 * <li>Wheel for Time Ranges</li>
 * <li>Rule-Managers that provide Pattributes as appropriate</li>
 * </ul>
 */
public class PhoneLandscapeLayout extends MovieListLayout.Impl {
    public PhoneLandscapeLayout(MovieListScreen screen) {
        super(screen);
    }

    @BindView(R.id.rv_items) Rv rvMovies;
    @BindView(R.id.wheel_movies) WheelHorizontalView wheelView;
    @BindView(R.id.layout_empty_list) View emptyView;
    @BindView(R.id.swipe_layout) EmptyViewSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_empty_list) TextView tvEmptyList;
    @BindView(R.id.progress_bar) ProgressBar progressBar;

    private TimeRangeWheelAdapter wheelAdapter;
    private Unbinder unbinder;

    /**
     * Tapping an item scrolls the wheel to it with animation.
     */
    void onWheelClicked(AbstractWheel wheel, int itemPosition) {
        wheel.setCurrentItem(itemPosition, true);
    }

    void onWheelChanged(AbstractWheel wheel, int oldValue, int newValue) {
        // Positions that map to no time range give an empty Optional and are ignored.
        Optional<TimeRange> newTimeRange = wheelAdapter.timeRangeAt(newValue);
        if (newTimeRange.isPresent())
            handleWheelChanged(newTimeRange.get());
    }

    /** Creates an appropriate layout-manager for the movie list. The default is a
     * linear-layout (see {@link LinearLayoutManager#LinearLayoutManager(Context, int, boolean)}). */
    protected RecyclerView.LayoutManager createRvLayoutManager(Context context) {
        // Horizontal and not reversed; subclasses may override this to use another manager.
        return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    }

    void handleWheelChanged(TimeRange newTimeRange) {
        // The presenter gets the range first, then the adapter stores it so holders bound later
        // read the same range.
        screen.getPresenter().applyTimeRange(newTimeRange);
        screen.getRecyclerViewAdapter().setTimeRange(newTimeRange);
    }

    @Override public void bind(View view) {
        // Fills the @BindView fields; the rest of this method and the other calls depend on them.
        unbinder = ButterKnife.bind(this, view);

        Resources res = screen.getResources();
        swipeRefreshLayout.setColorSchemeColors(res.getIntArray(R.array.progress_colors));
        // Both the list and the empty view count as swipeable children, so pull-to-refresh also
        // works while no movies are shown.
        swipeRefreshLayout.setSwipeableChildren(R.id.rv_items, R.id.layout_empty_list);
        swipeRefreshLayout.setOnRefreshListener(() ->
                screen.getPresenter().requestMovies(true));
        // The trigger distance is half the dimension resource, for example 200 px gives 100 px.
        swipeRefreshLayout.setDistanceToTriggerSync(res.getDimensionPixelSize(R.dimen.swiperefresh_distance)/2);

        // rv
        Context context = view.getContext();
        rvMovies.setLayoutManager(createRvLayoutManager(context));
        rvMovies.setEmptyView(emptyView);
        rvMovies.setAdapter(screen.getRecyclerViewAdapter());

        // no change animations
        ((SimpleItemAnimator) rvMovies.getItemAnimator()).setSupportsChangeAnimations(false);

        // Views.divider may return null, in which case no decoration is added.
        RecyclerView.ItemDecoration divider = Views.divider(context);
        if (divider != null)
            rvMovies.addItemDecoration(divider);

        // wheel
        wheelAdapter = new TimeRangeWheelAdapter(context);
        wheelView.setViewAdapter(wheelAdapter);
        wheelView.addClickingListener(this::onWheelClicked);
        wheelView.addChangingListener(this::onWheelChanged);
    }

    @Override public void unbind() {
        unbinder.unbind();
        // iconsCache is static and shared by every layout and holder, so clearing it here forces
        // icons to be recomputed from the rule provider after the next bind.
        iconsCache.clear();
    }

    @Override public void showLoading() {
        // Alpha hides the empty view but keeps its layout space, and the swipe spinner is stopped
        // so only the progress bar shows.
        emptyView.setAlpha(0);
        progressBar.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override public void hideLoading() {
        emptyView.setAlpha(1);
        progressBar.setVisibility(View.GONE);
    }

    @Override public TimeRange getCurrentTimeRange() {
        // Falls back to TODAY when the current wheel position has no range, for example while the
        // wheel has no items yet.
        return wheelAdapter
                .timeRangeAt(wheelView.getCurrentItem())
                .orElse(TimeRange.TODAY);
    }

    @Override public void setCurrentTimeRange(TimeRange selected) {
        // A range the wheel does not offer selects the first position instead.
        int newTimeIndex = wheelAdapter.indexOfTimeRange(selected).orElse(0);
        wheelView.setCurrentItem(newTimeIndex, true);
    }

    @Override public void onUnfilteredMoviesObtained(List<Movie> movies) {
        List<TimeRange> availableTimeRanges;
        int wheelItems;

        // A range is kept when movies exist and either the range has showIfEmpty set or at least
        // one movie has a performance in it; for example, movies playing only today with no
        // showIfEmpty ranges leave just TODAY.
        if (movies.isEmpty()) {
            // no movies available, just show "TODAY"
            availableTimeRanges = Collections.singletonList(TimeRange.TODAY);
            wheelItems = 1;
        } else {
            // only show those TimeRanges that have performances or are shown even if empty
            availableTimeRanges =
                    Stream.of(TimeRange.values())
                            .filter(t -> Stream.of(movies)
                                    .map(m -> m.getPerformancesInTimeRange(t))
                                    .filter(list -> t.getShowIfEmpty() || !list.isEmpty())
                                    .findFirst().isPresent())
                            .collect(Collectors.toList());

            // With movies present, the number of visible wheel items comes from a resource; the
            // empty case above shows only one.
            wheelItems = wheelView.getContext()
                    .getResources().getInteger(R.integer.movie_wheel_item_count);
        }

        // Ranges keep the declaration order of TimeRange.values().
        wheelAdapter.setItems(availableTimeRanges);
        wheelView.setVisibleItems(wheelItems);
    }

    @Override public void onNetworkConnectionAvailable() {
        tvEmptyList.setText(R.string.tv_list_movies_empty);
    }

    @Override public void onNetworkConnectionMissing() {
        tvEmptyList.setText(R.string.tv_no_connection);
    }

    @Override public RvBaseHolder<Movie> createViewHolder(
            LayoutInflater inflater,
            ViewGroup parent,
            Func0<TimeRange> timeRangeProvider
    ) {
        PhoneLandscapeVH holder = new PhoneLandscapeVH(inflater, parent, timeRangeProvider);
        // Holders created before this call would skip icons, since onBindItem needs the rule
        // provider.
        holder.initForPhoneLandscape(screen.getCinemaRuleProvider());
        return holder;
    }

    /**
     * Holder for one movie item: poster image, or title text as a placeholder, plus optional rule
     * icons.
     */
    static class PhoneLandscapeVH extends RvBaseHolder<Movie> {
        @BindView(R.id.layout_ripple) MaterialRippleLayout layoutRipple;
        @BindView(R.id.iv_poster) ImageView ivPoster;
        @BindView(R.id.tv_comingsoon_plate) TextView tvComingSoonPlate;
        @BindView(R.id.tv_noposter_title) TextView tvNoPosterTitle;
        @Nullable @BindView(R.id.layout_icons) LinearLayout layoutIcons;
        @Nullable @BindViews({ R.id.iv_icon_1, R.id.iv_icon_2, R.id.iv_icon_3, R.id.iv_icon_4 })
        ImageView[] iconViews;

        /**
         * A weak reference, so the holder does not keep the provider alive; once it is collected,
         * icons are simply skipped.
         */
        private WeakReference<CinemaRuleProvider> ruleProvider;
        /**
         * Starts as an empty disposable so the first reset has nothing to cancel; each poster load
         * replaces it.
         */
        private Disposable colorfulDisposable = Disposables.empty();
        private final Func0<TimeRange> timeRangeProvider;

        protected PhoneLandscapeVH(
                final LayoutInflater inflater,
                final ViewGroup parent,
                Func0<TimeRange> timeRangeProvider
        ) {
            super(inflater, parent, R.layout.list_movie_item);
            this.timeRangeProvider = timeRangeProvider;
            // The holder itself handles clicks on the ripple layout.
            layoutRipple.setOnClickListener(this);
        }

        void initForPhoneLandscape(CinemaRuleProvider ruleProvider) {
            this.ruleProvider = new WeakReference<>(ruleProvider);
            Views.doOnceBeforeDraw(
                    itemView,
                    () -> {
                        // width follows the measured height with a fixed poster aspect ratio
                        int height = itemView.getMeasuredHeight();
                        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                        // Width is height divided by 1.4125 and truncated, for example 565 px high
                        // gives 400 px wide.
                        layoutParams.width = (int) (height/1.4125);
                        itemView.requestLayout();
                    });
        }

        protected void reset() {
            // Cancels a colour extraction still running for the movie previously bound, so its
            // result can't reach this reused holder.
            colorfulDisposable.dispose();
        }

        protected final TimeRange timeRange() {
            // Called on each use, so it returns whatever range the adapter holds at that moment.
            return timeRangeProvider.call();
        }

        @Override protected void onBindItem(final Movie item) {
            // Reset comes first so leftover work from the old item can't interfere with the new
            // one.
            reset();

            // poster
            Optional<String> posterUrl = item.getPosterUrl();
            if (posterUrl.isPresent()) {
                // Clears the previous poster of a reused holder while the new one loads.
                ivPoster.setImageResource(android.R.color.transparent);
                final ImageLoad load = Image.load(posterUrl.get());
                // While loading, the title text stands in for the poster; on success the poster is
                // shown again.
                load.doOnStart((url, imgView) -> hidePoster(item));
                load.doOnSuccess((url, imgView, bitmap) -> showPoster(item));
                // Colours are computed on the io scheduler and delivered on the main thread; the
                // disposable is kept so reset can cancel it, and errors are only logged.
                load.doOnSuccess((url, imgView, bitmap) ->
                        colorfulDisposable =
                                Image.makeColorful(url, imgView, bitmap)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(this::onDominantColorsObtained, Timber::e));
                load.into(ivPoster);
            } else hidePoster(item);

            // icons
            if (layoutIcons == null
                    || ruleProvider == null
                    || ruleProvider.get() == null) return;

            // Icons are cached by movie id, so the rule provider is asked only on the first bind
            // of each movie until the cache is cleared.
            long movieId = item.getId();
            List<PattrIcon> icons = iconsCache.get(movieId);
            if (icons == null) {
                icons = ruleProvider.get().listIcons(item);
                iconsCache.put(movieId, icons);
            }
            Iterator<PattrIcon> iter = icons.iterator();
            // A movie with no icons hides the whole icon row and leaves the slots untouched.
            if (!iter.hasNext()) {
                layoutIcons.setVisibility(View.GONE);
                return;
            }
            // Slots are filled in order; for example, two icons and four slots show the first two
            // and hide the last two, and icons beyond the slot count are not shown.
            if (iconViews != null)
                for(ImageView imageView : iconViews) {
                    // check for null, just in case any of the ImageViews were null'd in xml
                    PattrIcon icon = iter.hasNext() ? iter.next() : null ;
                    if (imageView != null) {
                        boolean show = icon != null;
                        if (show)
                            imageView.setImageResource(icon.getIcon());
                        Views.setVisibleOrGoneIf(imageView, show);
                    }
                }
            layoutIcons.setVisibility(View.VISIBLE);
        }

        private void hidePoster(Movie item) {
            tvNoPosterTitle.setText(item.getTitle());
            tvNoPosterTitle.setVisibility(View.VISIBLE);
            // GONE removes the image from the layout, while showPoster uses INVISIBLE for the
            // title, so the title keeps its space.
            ivPoster.setVisibility(View.GONE);
        }

        private void showPoster(Movie item) {
            tvNoPosterTitle.setVisibility(View.INVISIBLE);
            ivPoster.setVisibility(View.VISIBLE);
        }

        /** Called after the {@link Colors} of the Movie Item's poster have been obtained. Subclasses
         * should override to implement what these colors are used for. */
        protected void onDominantColorsObtained(Colors colors) { }


    }

    /** Caches the {@link PattrIcon}s of the list of Movies, keyed by movie id. */
    static final ArrayMap<Long, List<PattrIcon>> iconsCache = new ArrayMap<>(24);
}
