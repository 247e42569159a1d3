/*
 * Shows a movie's upcoming performances as a header and a wrapping set of tokens sized to this
 * view's height. Callers set the movie and the time range. Then update, which also runs when the
 * height changes, asks computeGroups for the group data (every branch yields at most one group)
 * and fills a group holder with tokens. Holders come from getGroupView and getTokenView. These
 * read the iterators that update sets over the previous pass's holders, then the weak caches, and
 * otherwise inflate new ones. Leftovers are cached and detached, and the new lists become the
 * added ones.
 */
package com.bravenix.pmkino3.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Optional;
import com.bravenix.pmkino3.App;
import com.bravenix.pmkino3.controllers.rules.CinemaRuleProvider;
import com.bravenix.pmkino3.models.Movie;
import com.bravenix.pmkino3.models.Performance;
import com.bravenix.pmkino3.models.TimeRange;
import com.bravenix.pmkino3.models.TimeRangeName;
import com.bravenix.pmkino3.models.Tuple3;
import com.bravenix.pmkino3.models.rules.PattrIcon;
import com.bravenix.pmkino3.utils.KinoUtil;
import com.bravenix.pmkino3.utils.Strings;
import com.bravenix.pmkino3.utils.Time;
import com.bravenix.pmkino3.utils.Views;

import de.eifelkinopruem.android.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ArrayBlockingQueue;

import javax.inject.Inject;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Performance view that contains a list of dates and times at which a movie is shown.
 * Performances are put into groups with a header, each group holding its performance
 * tokens in a {@link PredicateLayout}.
 *
 * {@link #update} is called whenever the height of the view changes.
 * Group and token views are reused between updates.
 */
@SuppressLint("InflateParams")
public class PerformanceView extends LinearLayout {

    /**
     * Filled by the injection call in init; in edit mode init returns first and this stays null.
     */
    @Inject CinemaRuleProvider cinemaRuleProvider;

    /**
     * The binding class fills the annotated fields when ButterKnife.bind runs in the constructor.
     */
    static final class TokenViewHolder {

        @BindView(R.id.tv_performance_token) TextView text;
        @BindView(R.id.iv_icon_1) ImageView icon1;
        @BindView(R.id.iv_icon_2) ImageView icon2;
        @BindView(R.id.iv_icon_3) ImageView icon3;
        @BindView(R.id.iv_icon_4) ImageView icon4;

        /**
         * Root of the inflated token layout; this is the view attached to and detached from a
         * group's PredicateLayout.
         */
        View container;

        public TokenViewHolder(LayoutInflater inflater) {
            // Inflating with no parent leaves the root without layout params, so when a
            // PredicateLayout adds it, the PredicateLayout's generateDefaultLayoutParams supplies
            // params with its spacing.
            container = inflater.inflate(R.layout.token_performance, null, false);
            ButterKnife.bind(this, container);
        }
    }

    /**
     * container is what this view adds as its child, header shows the group title, and tokens is
     * the PredicateLayout the tokens go into.
     */
    static class GroupViewHolder {
        View container;
        TextView header;
        PredicateLayout tokens;
    }

    /**
     * Static, so they are filled from the first instance's context and then shared by every later
     * instance.
     */
    private static String TEXT_HEADER_GROUP_TODAY;
    private static String TEXT_HEADER_GROUP_TOMORROW;
    private static String TEXT_HEADER_GROUP_WEEK;
    private static String TEXT_MORE_TOKEN_FORMAT;

    /**
     * Token limit per truncated group: 11 for TODAY and TOMORROW, 6 for any other range including
     * null, chosen in setTimeRange.
     */
    private static int MAX_ITEMS_PER_GROUP_TIME = 11;
    private static int MAX_ITEMS_PER_GROUP_JUST_DATE = 6;

    private DateTimeFormatter headerFormatDay;
    private DateTimeFormatter headerFormatDayWithDate;
    private DateTimeFormatter headerFormatDate;
    private DateTimeFormatter timeFormatter;

    /**
     * Stays 0 until setTimeRange runs, and then the truncation check in update never matches.
     */
    private int itemsPerGroup;
    /**
     * Last height seen by onSizeChanged; update splits it among the groups.
     */
    private int height;
    private int textColor = Integer.MIN_VALUE;

    /**
     * Token holders detached by update. With capacity 10, offer drops any beyond that, and the
     * weak references let holders be collected before reuse.
     */
    private final ArrayBlockingQueue<WeakReference<TokenViewHolder>> tokenCache = new ArrayBlockingQueue<>(10);
    /**
     * Same role for group holders, with room for only one.
     */
    private final ArrayBlockingQueue<WeakReference<GroupViewHolder>> groupCache = new ArrayBlockingQueue<>(1);

    /**
     * Holders attached by the last update, in the order they were handed out; the next update
     * walks them again before touching the caches.
     */
    private List<TokenViewHolder> addedTokens = new ArrayList<>(Math.max(MAX_ITEMS_PER_GROUP_TIME, MAX_ITEMS_PER_GROUP_JUST_DATE) * 1);
    private List<GroupViewHolder> addedGroups = new ArrayList<>(1);

    /**
     * Set at the start of each update and advanced by getTokenView and getGroupView; whatever they
     * do not consume is detached at the end of update.
     */
    private Iterator<TokenViewHolder> tokenIterator;
    private Iterator<GroupViewHolder> groupIterator;

    private Movie movie;
    /**
     * null selects the single next-date group in computeGroups.
     */
    private TimeRange range;

    public PerformanceView(Context context) {
        super(context);
        init();
    }

    public PerformanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PerformanceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from every constructor; in edit mode it returns before injection, so strings and
     * formatters stay unset there.
     */
    private void init() {
        if(isInEditMode()) {
            return;
        }
        Context context = getContext();
        App.daggerComponent(context).inject(this);

        Resources res = getResources();
        range = null;
        // One field is checked because all four are assigned together.
        if(TEXT_HEADER_GROUP_TODAY == null) {
            TEXT_HEADER_GROUP_TODAY = TimeRangeName.of(context, TimeRange.TODAY);
            TEXT_HEADER_GROUP_TOMORROW = TimeRangeName.of(context, TimeRange.TOMORROW);
            TEXT_HEADER_GROUP_WEEK= res.getString(R.string.tv_performance_general);
            TEXT_MORE_TOKEN_FORMAT = res.getString(R.string.tv_performance_moretoken);
        }
        // The day formats use the app's default locale; the date-only and time formats use the
        // formatter's default locale.
        headerFormatDay = DateTimeFormatter.ofPattern(res.getString(R.string.global_format_day_name), KinoUtil.defaultLocale());
        headerFormatDayWithDate = DateTimeFormatter.ofPattern(res.getString(R.string.global_format_day_with_date), KinoUtil.defaultLocale());
        headerFormatDate = DateTimeFormatter.ofPattern(res.getString(R.string.global_format_date_only));
        timeFormatter = DateTimeFormatter.ofPattern(res.getString(R.string.global_format_time_only));
        setWillNotDraw(false);
        setFocusable(false);
        setEnabled(false);
        setClickable(false);
        setOrientation(VERTICAL);
    }

    public void setMovie(final Movie movie) {
        this.movie = movie;
    }

    /**
     * Only stores the range and the limit; nothing is redrawn until update runs.
     */
    public void setTimeRange(TimeRange range) {
        this.range = range;
        if(this.range == TimeRange.TODAY || this.range == TimeRange.TOMORROW) {
            itemsPerGroup = MAX_ITEMS_PER_GROUP_TIME;
        } else {
            itemsPerGroup = MAX_ITEMS_PER_GROUP_JUST_DATE;
        }
    }

    /**
     * Only a change of height triggers update, so a width change alone leaves the tokens as they
     * are.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if(h!=this.height) {
            this.height = h;
            update();
        }
    }

    /**
     * Rebuilds the tokens from the current movie, range and height; nothing happens until setMovie
     * has given a movie.
     */
    public void update() {
        if(movie == null) {
            return;
        }

        // With no height yet a layout pass is requested but the update goes on, so the group
        // heights below are 0 until onSizeChanged calls update again.
        if(this.height == 0) {
            requestLayout();
            invalidate();
        }

        Vector<Tuple3<String, List<Performance>, Boolean>> groups = computeGroups();
        final int numGroups = groups.size();

        // Both iterators must be set before the loop, because getGroupView and getTokenView take
        // previous holders from them.
        tokenIterator = addedTokens.iterator();
        groupIterator = addedGroups.iterator();
        boolean newGroup;

        List<TokenViewHolder> newTokens = new ArrayList<>(Math.max(MAX_ITEMS_PER_GROUP_TIME, MAX_ITEMS_PER_GROUP_JUST_DATE) * 1);
        List<GroupViewHolder> newGroups = new ArrayList<>(1);
        LayoutInflater inflater = LayoutInflater.from(getContext());

        for(Tuple3<String, List<Performance>, Boolean> group : groups) {
            // p.second is true when the holder came from the previous pass and is thus already a
            // child here; cached or new holders are false and get added.
            Pair<GroupViewHolder, Boolean> p = getGroupView(inflater, newGroups);
            GroupViewHolder h = p.first;
            View view = h.container;
            newGroup = p.second;
            // The loop only runs when there is a group, so numGroups is at least 1 here; a height
            // of 300 with one group gives that group 300.
            final int height = this.height/numGroups;
            LayoutParams childParams = new LayoutParams(LayoutParams.MATCH_PARENT,height);

            if(!newGroup) {
                addView(view, childParams);
            } else {
                view.setLayoutParams(childParams);
            }

            // The token layout gets the same fixed height as its group.
            h.tokens.getLayoutParams().height = height;

            String header = group.first;
            List<Performance> performances = group.second;
            boolean truncate = group.third;

            int numPerformances = performances.size();

            h.header.setText(header);

            // shown counts only tokens for performances whose start is not before now; started
            // ones are skipped and take no slot.
            int shown = 0;
            for(int i=0;i<numPerformances;i++) {
                Performance performance = performances.get(i);
                //add if not yet started
                if(!performance.getStart().isBefore(Time.zonedDateTimeNow())) {
                    // remaining counts this and every later performance, started or not. With
                    // itemsPerGroup 11 and 15 upcoming performances, the 11th slot at i = 10 has
                    // remaining 5, so ten times and a token for 5 more are shown; when only one is
                    // left it is shown itself.
                    final int remaining = numPerformances - i;
                    if(truncate && shown+1 == itemsPerGroup && remaining > 1) {
                        //truncate to itemsPerGroup and add a "more..." token
                        addMoreToken(h.tokens, inflater, remaining, newTokens);
                        break;
                    }
                    addPerformanceToken(h.tokens, inflater, performance, newTokens);
                    shown++;
                }
            }
        }

        // Previous group holders not reused above go weakly into the cache, or are dropped if it
        // is full, and are removed from this layout.
        while(groupIterator.hasNext()) {
            GroupViewHolder h = groupIterator.next();
            groupCache.offer(new WeakReference<>(h));
            removeView(h.container);
        }

        // Leftover token holders are detached from whichever group layout holds them.
        while(tokenIterator.hasNext()) {
            TokenViewHolder t = tokenIterator.next();
            tokenCache.offer(new WeakReference<>(t));
            ((ViewGroup)t.container.getParent()).removeView(t.container);
        }
        // The lists built in this pass are the ones the next update reuses from.
        addedGroups = newGroups;
        addedTokens = newTokens;
        setTextColor(textColor);

        // Runs after the current message, once getHeight reflects the layout; with more than one
        // group each child gets an equal share, e.g. 300 over 2 children gives 150 each.
        post(() -> {
            if(numGroups>1) {
                int height = getHeight();
                final int numChildren = getChildCount();
                for (int i = 0; i < numChildren; i++) {
                    View child = getChildAt(i);
                    LayoutParams params = (LayoutParams) child.getLayoutParams();
                    params.height = height / numChildren;
                }
            }
            requestLayout();
            postInvalidate();
        });
    }

    /**
     * Each entry holds the header text, the performances in the order Movie returns them, and
     * whether update may truncate them. A range not handled here yields an empty list, so update
     * then removes all groups.
     */
    private Vector<Tuple3<String, List<Performance>, Boolean>> computeGroups() {
        Vector<Tuple3<String, List<Performance>, Boolean>> groups = new Vector<>(1);
        // Without a range, the first date from today on becomes the only group and past dates are
        // skipped. Its header is today or tomorrow with the date, otherwise the day-with-date
        // format.
        if(range == null) {
            Iterator<LocalDate> dateIter = movie.getPerformanceDates().iterator();
            LocalDate currentDate = Time.localDateNow();
            int numGroups = 0;
            while(dateIter.hasNext() && numGroups < 1) {
                LocalDate pdate = dateIter.next();
                if(pdate.isBefore(currentDate)) {
                    continue;
                }
                String header;
                if(pdate.isEqual(currentDate)) {
                    header = TEXT_HEADER_GROUP_TODAY + ", " + headerFormatDate.format(pdate);
                } else if(pdate.isEqual(currentDate.plusDays(1L))) {
                    header = TEXT_HEADER_GROUP_TOMORROW + ", " + headerFormatDate.format(pdate);
                } else if(range == TimeRange.THIS_WEEK || range == TimeRange.NEXT_WEEK
                        || range == TimeRange.COMING_SOON) {
                    header = headerFormatDay.format(pdate);
                } else {
                    header = headerFormatDayWithDate.format(pdate);
                }

                groups.add(Tuple3.create(header, movie.getPerformancesOnDate(pdate), true));
                numGroups++;
            }
        } else if(range == TimeRange.THIS_WEEK || range == TimeRange.NEXT_WEEK
                || range == TimeRange.COMING_SOON) {
            final List<LocalDate> dates = movie.getPerformanceDates();
            final Iterator<LocalDate> dateIter = dates.iterator();
            final LocalDate currentDate = Time.localDateNow();
            // Dates before today plus the range's offset are skipped.
            final LocalDate start = currentDate.plusDays(range.getOffset());

            String header = TEXT_HEADER_GROUP_WEEK;
            final int datesSize = dates.size();
            List<Performance> firsts = new ArrayList<>(datesSize);
            // Only the first performance of each remaining date is taken, so the week group shows
            // one token per date, formatted as day and date by addPerformanceToken.
            while(dateIter.hasNext() && itemsPerGroup > 0) {
                final LocalDate pdate = dateIter.next();
                if(pdate.isBefore(start)) {
                    continue;
                }
                List<Performance> performances = movie.getPerformancesOnDate(pdate);
                if(performances.size()>0) {
                    firsts.add(performances.get(0));
                }
            }
            groups.add(new Tuple3<>(header, firsts, true));
        } else if(range == TimeRange.TODAY) {
            // Takes every performance of today; update later skips the ones already started.
            LocalDate now = Time.localDateNow();
            String header = TEXT_HEADER_GROUP_TODAY + ", " + headerFormatDate.format(now);
            List<Performance> performances = movie.getPerformancesOnDate(now);
            groups.add(new Tuple3<>(header, performances, true));
        } else if(range == TimeRange.TOMORROW) {
            LocalDate tomorrow = Time.localDateNow().plusDays(1L);
            String header = TEXT_HEADER_GROUP_TOMORROW + ", " + headerFormatDate.format(tomorrow);
            List<Performance> performances = movie.getPerformancesOnDate(tomorrow);
            groups.add(new Tuple3<>(header, performances, true));
        }
        return groups;
    }

    /**
     * Fills a holder from getTokenView. Reused holders stay where they are attached; others are
     * added to the given group's layout.
     */
    private void addPerformanceToken(PredicateLayout container, LayoutInflater inflater, Performance performance, List<TokenViewHolder> newTokens) {
        Pair<TokenViewHolder, Boolean> p = getTokenView(inflater, newTokens);
        TokenViewHolder h = p.first;
        boolean newToken = p.second;

        // Week ranges show the start date, other ranges the start time.
        if(range == TimeRange.THIS_WEEK || range == TimeRange.NEXT_WEEK
                || range == TimeRange.COMING_SOON) {
            h.text.setText(headerFormatDayWithDate.format(performance.getStart()));
            //hide all icons
            h.icon2.setVisibility(View.GONE);
            h.icon1.setVisibility(View.GONE);
            h.icon3.setVisibility(View.GONE);
            h.icon4.setVisibility(View.GONE);
        } else {
            h.text.setText(timeFormatter.format(performance.getStart()));
            //icons are looked up but not shown
            Optional<PattrIcon> icon = cinemaRuleProvider.getFirstIcon(performance);
            Optional<PattrIcon> icon2 = cinemaRuleProvider.getSecondIcon(performance);
            Optional<PattrIcon> icon3 = cinemaRuleProvider.getThirdIcon(performance);
            Optional<PattrIcon> icon4 = cinemaRuleProvider.getFourthIcon(performance);

            Views.setVisibleOrGoneIf(h.icon1, false);
            Views.setVisibleOrGoneIf(h.icon2, false);
            Views.setVisibleOrGoneIf(h.icon3, false);
            Views.setVisibleOrGoneIf(h.icon4, false);
        }

        // The text changed, so the token is measured again.
        h.text.requestLayout();
        if(!newToken) {
            container.addView(h.container);
        }
    }

    /**
     * Shows the remaining count in the more-token format with every icon gone; attaching follows
     * the same reused rule as addPerformanceToken.
     */
    private void addMoreToken(PredicateLayout container, LayoutInflater inflater, int remaining, List<TokenViewHolder> newTokens) {
        Pair<TokenViewHolder, Boolean> p = getTokenView(inflater, newTokens);
        TokenViewHolder h = p.first;
        boolean newToken = p.second;

        h.text.setText(Strings.format(TEXT_MORE_TOKEN_FORMAT, remaining));

        //hide all icons
        h.icon4.setVisibility(View.GONE);
        h.icon3.setVisibility(View.GONE);
        h.icon2.setVisibility(View.GONE);
        h.icon1.setVisibility(View.GONE);
        if(!newToken) {
            container.addView(h.container);
        }
    }

    /**
     * Returns the next holder from the previous pass, else one from the weak cache, else a newly
     * inflated one when the cache is empty or its referent was collected. Only the first kind is
     * marked reused. Every holder returned is appended to newTokens, so the next update sees it.
     */
    private Pair<TokenViewHolder, Boolean> getTokenView(LayoutInflater inflater, List<TokenViewHolder> newTokens) {
        TokenViewHolder h = null;
        boolean reused = false;
        if(tokenIterator.hasNext()) {
            h = tokenIterator.next();
            reused = true;
        } else {
            WeakReference<TokenViewHolder> ref = tokenCache.poll();
            if(ref !=null) {
                h = ref.get();
            }
        }
        if(h == null) {
            h = new TokenViewHolder(inflater);
        }
        h.container.setTag(h);
        newTokens.add(h);
        return Pair.create(h, reused);
    }

    /**
     * Same order of sources as getTokenView. A new group inflates token_performance_item and finds
     * its header and token layout in it.
     */
    private Pair<GroupViewHolder, Boolean> getGroupView(LayoutInflater inflater, List<GroupViewHolder> newGroups) {
        GroupViewHolder h = null;
        boolean reused = false;
        if(groupIterator.hasNext()) {
            h = groupIterator.next();
            reused = true;
        } else {
            WeakReference<GroupViewHolder> ref = groupCache.poll();
            if(ref != null) {
                h = ref.get();
            }
        }

        if(h == null) {
            h = new GroupViewHolder();
            h.container = inflater.inflate(R.layout.token_performance_item, null);
            h.tokens = h.container.findViewById(R.id.layout_performance_container);
            h.header = h.container.findViewById(R.id.tv_performance_header);
            // Unlike the token holders, the tag here is the token layout, not the holder.
            h.container.setTag(h.tokens);
        }
        newGroups.add(h);
        return Pair.create(h, reused);
    }


    public void setTextColor(int color) {
    }
}
