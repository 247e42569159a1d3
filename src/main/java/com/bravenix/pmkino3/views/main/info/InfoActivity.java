/*
 * Shows a movie's details screen: title, description, cast, rating, original title, production
 * info, poster, trailer and share targets, plus two horizontal wheels for choosing a day and a
 * performance time. onCreate wires the wheels, the trailer tap and the app-bar listener, then
 * sizes the poster and trailer frame once before the first draw. onStart hands the "movie" extra,
 * the injected time range and the restored selectedDate to the presenter and asks for an update.
 * The presenter then drives the screen through the show/hide callbacks and updatePerformanceDates,
 * while wheel events update selectedDate and the time wheel locally. A second tap on the selected
 * time asks the presenter to reserve, and either reservation callback opens BookingActivity.
 */
package com.bravenix.pmkino3.views.main.info;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.MarginLayoutParamsCompat;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.WheelHorizontalView;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.f2prateek.dart.Dart;
import com.f2prateek.dart.InjectExtra;
import com.google.android.material.appbar.AppBarLayout;
import com.bravenix.pmkino3.AppComponent;
import com.bravenix.pmkino3.controllers.feature.FeatureManager;
import com.bravenix.pmkino3.controllers.rules.CinemaRuleProvider;
import com.bravenix.pmkino3.interfaces.sharing.ShareTarget;
import com.bravenix.pmkino3.models.Actor;
import com.bravenix.pmkino3.models.FskRating;
import com.bravenix.pmkino3.models.FskRatings;
import com.bravenix.pmkino3.models.Movie;
import com.bravenix.pmkino3.models.Performance;
import com.bravenix.pmkino3.models.RatingSummary;
import com.bravenix.pmkino3.models.TimeRange;
import com.bravenix.pmkino3.models.image.ImageLoad;
import com.bravenix.pmkino3.models.mvp.LoadingView;
import com.bravenix.pmkino3.models.sharing.ShareContent;
import com.bravenix.pmkino3.ui.RippleView;
import com.bravenix.pmkino3.utils.Image;
import com.bravenix.pmkino3.utils.KinoUtil;
import com.bravenix.pmkino3.utils.LibraryUtil;
import com.bravenix.pmkino3.utils.Views;
import com.bravenix.pmkino3.views.base.MvpActivity;
import com.bravenix.pmkino3.views.main.booking.BookingActivity;
import com.bravenix.pmkino3.views.main.info.widget.AppBarStateChangeListener;
import com.bravenix.pmkino3.views.main.info.widget.InfoPosterImageView;
import com.bravenix.pmkino3.views.trailer.TrailerActivity;
import com.bravenix.ui.PMTextView;
import com.bravenix.util.PMUtil;

import de.eifelkinopruem.android.R;

import java.util.List;

import javax.inject.Inject;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

import timber.log.Timber;

/**
 * Provides additional information about the selected movie to the user.
 */

public class InfoActivity extends MvpActivity<InfoMvp.View, InfoMvp.Presenter> implements InfoMvp.View, LoadingView {

    /**
     * Both extras are needed: onCreate and onStart read "movie", and the extra injector throws
     * when "time_range" is missing.
     */
    public static Intent newIntent(Context context, Movie movie, TimeRange timeRange) {
        Intent intent = new Intent(context, InfoActivity.class);
        intent.putExtra("movie", movie);
        intent.putExtra("time_range", timeRange);
        return intent;
    }

    ImageView ivHeader;
    TextView tvTitle;
    PMTextView tvInfo;
    ImageView ivPosterSmall;
    ImageView ivAmbient;
    AppBarLayout appBarLayout;
    LinearLayout layoutSharing;
    LinearLayout layoutInfo;
    TextView tvDescription;
    TextView tvDescriptionCaption;
    TextView tvActors;
    TextView tvActorsCaption;
    TextView tvOVTitle;
    TextView tvOVTitleCaption;
    TextView tvVotes;
    TextView tvVotesCaption;
    /**
     * Root view that is dimmed and disabled while loading, and the anchor for the one-time sizing
     * pass in onCreate.
     */
    View view;
    ImageView ivTrailerBackground;
    ImageView ivTrailerButton;
    ImageView ivTrailerPlay;
    RippleView layoutTrailer;
    TextView tvProduction;
    TextView tvProductionCaption;
    InfoPosterImageView ivPoster;
    ProgressBar progressBar;
    WheelHorizontalView wheelDaySelection;
    WheelHorizontalView wheelTimeSelection;
    @Inject CinemaRuleProvider cinemaRuleProvider;
    @Inject FeatureManager featureManager;

    /**
     * Saved and restored by InfoActivity$$Icepick, updated on every day-wheel change, and handed
     * to the presenter in onStart.
     */
    @icepick.State LocalDate selectedDate;

    /**
     * Filled from the "time_range" extra by InfoActivity$$ExtraInjector, which throws if the extra
     * is absent.
     */
    @InjectExtra("time_range") TimeRange timeRange;

    private WheelDayAdapter wheelDayAdapter;
    private WheelTimeAdapter wheelTimeAdapter;

    private Vibrator vibrator;
    private AudioManager audioManager;

    private DateTimeFormatter dayNameFormat;
    private DateTimeFormatter dateFormat;

    @Override
    public InfoMvp.Presenter createPresenter() {
        return new InfoPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // Initialize formatters for our performance and date wheel
        dayNameFormat = DateTimeFormatter.ofPattern(getString(R.string.global_format_day_name), KinoUtil.defaultLocale());
        // Unlike dayNameFormat, this formatter gets no explicit locale, so DateTimeFormatter uses
        // the JVM default locale.
        dateFormat = DateTimeFormatter.ofPattern(getString(R.string.global_format_date_with_year));

        wheelDayAdapter = new WheelDayAdapter(this);
        wheelDayAdapter.setItemTextResource(R.id.tv_wheel_item);
        wheelDayAdapter.setItemTextResource2(R.id.tv_wheel_item2);
        wheelDaySelection.setViewAdapter(wheelDayAdapter);
        wheelDaySelection.setVisibleItems(6);
        wheelDaySelection.addChangingListener(this::onDayChanged);
        wheelDaySelection.addClickingListener(this::onDayClicked);

        // The time adapter keeps this movie, and onTimeClicked later reads it back through
        // getMovie() for the reservation request.
        Movie movie = Dart.get(getIntent().getExtras(), "movie");
        // This reads both injected fields, so onCreateComponent must already have injected them.
        wheelTimeAdapter = new WheelTimeAdapter(this, movie, cinemaRuleProvider, featureManager.showTheaterID());
        wheelTimeAdapter.setItemResource(R.layout.wheel_item_info_time_unselected);
        wheelTimeAdapter.setItemTextResource(R.id.tv_wheel_item);
        wheelTimeAdapter.setItemTextResource2(R.id.tv_wheel_theater);
        wheelTimeSelection.setViewAdapter(wheelTimeAdapter);
        wheelTimeSelection.setVisibleItems(6);
        wheelTimeSelection.addChangingListener(this::onTimeChanged);
        wheelTimeSelection.addClickingListener(this::onTimeClicked);

        // Playback is requested once the ripple animation has completed, not on touch down.
        layoutTrailer.setOnRippleCompleteListener(v -> getPresenter().requestTrailerPlayback());
        appBarLayout.addOnOffsetChangedListener(appBarStateChangeListener);

        // Runs once before the first draw, when screen and trailer widths are known. In portrait
        // on a 1080 px wide screen the poster is 324 wide and (int)(324*1.4125)=457 tall. In
        // landscape on a 1080 px tall screen it is 540 tall and (int)(540/1.4125)=382 wide, which
        // keeps the same ratio.
        Views.doOnceBeforeDraw(view, () -> {
            int posterWidth;
            int posterHeight;
            if (isPortrait()) {
                posterWidth = (int) (0.3 * getScreenWidth());
                posterHeight = (int) (posterWidth * 1.4125);
            } else {
                posterHeight = (int) (0.5 * getScreenHeight());
                posterWidth = (int) (posterHeight / 1.4125);
            }

            // Resize the poster
            ViewGroup.LayoutParams params = PMUtil.getLayoutParams(ivPoster);
            params.width = posterWidth;
            params.height = posterHeight;
            ivPoster.setLayoutParams(params);
            ivPoster.requestLayout();

            // Resize the trailer frame
            int width = layoutTrailer.getWidth();
            params = PMUtil.getLayoutParams(layoutTrailer);
            // Keeps a 16:9 frame: a trailer 1080 px wide gets a height of (int)(1080/(16/9))=607.
            params.height = (int) (width / (16.0 / 9.0));
            layoutTrailer.setLayoutParams(params);
            layoutTrailer.requestLayout();
        });
    }

    @Override
    protected void onCreateComponent(AppComponent parentComponent) {
        super.onCreateComponent(parentComponent);

        // Fills cinemaRuleProvider and featureManager through the injector's field setters.
        parentComponent.inject(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        Movie movie = Dart.get(getIntent().getExtras(), "movie");
        // Runs on every start, so coming back from booking or the trailer reloads the data.
        // selectedDate is whatever the day wheel last set or saved state restored, and may still
        // be null.
        getPresenter().setArguments(movie, timeRange, selectedDate);
        getPresenter().requestUpdate();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result is only logged, at error level; nothing here acts on it.
        Timber.e("OnActivityResult! request code=%d, result code=%d, data=%s", requestCode, resultCode, data);
    }

    @Override
    protected void onDestroyed() {
        super.onDestroyed();

        // Pairs with the addOnOffsetChangedListener call in onCreate, so the AppBarLayout stops
        // calling back into this activity once it is destroyed.
        appBarLayout.removeOnOffsetChangedListener(appBarStateChangeListener);
    }

    /**
     * Fades the header image in when the bar collapses and out when it leaves the collapsed state
     * for IDLE. lastState remembers the last non-EXPANDED state.
     */
    private final AppBarLayout.OnOffsetChangedListener appBarStateChangeListener = new AppBarStateChangeListener() {
        private State lastState = State.IDLE;
        @Override
        public void onStateChanged(AppBarLayout appBarLayout, State state) {
            // EXPANDED events neither animate nor update lastState. So after COLLAPSED, then
            // EXPANDED, the header stays opaque until the next IDLE event, which still sees
            // COLLAPSED and fades it out.
            if (state != State.EXPANDED) {
                ViewPropertyAnimator animator = ivHeader.animate().setDuration(250).setInterpolator(new DecelerateInterpolator());
                if (state == State.COLLAPSED) {
                    animator.alpha(1.0f);
                } else if (state == State.IDLE && lastState == State.COLLAPSED) {
                    animator.alpha(0.0f);
                }
                // In IDLE without a preceding COLLAPSED, the animator starts with no property set,
                // so alpha does not change.
                animator.start();
                lastState = state;
            }
        }
    };

    void onBackButtonClicked() {
        finish();
    }

    void onTopShareClicked(ImageButton button) {
        Drawable drawable = button.getDrawable();
        // An animated share icon plays its animation as click feedback before the share request
        // goes out.
        if (drawable != null && drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
        // The presenter gets the application context rather than this activity.
        getPresenter().requestShareIntent(getApplicationContext());
    }

    // region Wheel-Events
    void onDayChanged(AbstractWheel wheel, int oldValue, int newValue) {
        vibrate();
        wheelDayAdapter.setCurrentItem(newValue);
        // Halts any remaining fling so the wheel rests on the day just chosen.
        wheelDaySelection.stopScrolling();

        // Adapter and wheel each keep their own current index, so both are set back to 0 to stay
        // in step.
        wheelTimeAdapter.setCurrentItem(0);
        wheelTimeSelection.setCurrentItem(0);

        selectedDate = wheelDayAdapter.getSelectedDate();
        wheelTimeAdapter.updateToDate(selectedDate);
    }

    /**
     * A tap on another day scrolls to it with animation; a tap on the current day does nothing.
     */
    void onDayClicked(AbstractWheel wheel, int itemIndex) {
        if (wheel.getCurrentItem() != itemIndex) {
            wheel.setCurrentItem(itemIndex, true);
        }
    }

    void onTimeChanged(AbstractWheel wheel, int oldValue, int newValue) {
        vibrate();
        wheelTimeAdapter.setCurrentItem(newValue);
    }

    /**
     * Selection takes two taps. The first tap on a time scrolls to it, and a tap on the
     * already-current time asks the presenter to reserve the adapter's movie and current
     * performance.
     */
    void onTimeClicked(AbstractWheel wheel, int itemIndex) {
        if (wheel.getCurrentItem() == itemIndex) {
            getPresenter().requestStartReservation(wheelTimeAdapter.getMovie(), wheelTimeAdapter.getCurrentPerformance());
        } else {
            wheel.setCurrentItem(itemIndex, true);
        }
    }

    /**
     * Skips the 16 ms tick only in silent ringer mode, so vibrate-only mode still vibrates.
     */
    private void vibrate() {
        if (audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT) {
            vibrator.vibrate(16);
        }
    }
    //endregion

    private void startBookingProcess(Movie movie, Performance performance) {
        startActivity(BookingActivity.newIntent(this, movie, performance));
    }

    @Override
    public void updatePerformanceDates(List<LocalDate> dates, LocalDate selectedDate, TimeRange timeRange) {
        // Builds two label arrays from the dates: day names for the first text line of each wheel
        // item and full dates for the second.
        String[] dayStrings = Stream.of(dates).filter(date -> date != null)
                .map(date -> dayNameFormat.format(date)).toArray(size -> new String[size]);
        String[] dateStrings = Stream.of(dates).filter(date -> date != null)
                .map(date -> dateFormat.format(date)).toArray(size -> new String[size]);
        wheelDayAdapter.setMovieDates(dates);
        wheelDayAdapter.setItems(dayStrings, dateStrings);

        // indexOf gives -1 when selectedDate is null or not in the list, and that index reaches
        // adapter and wheel unchanged. For dates [Mon, Tue, Wed] with Tue selected, both get index
        // 1.
        final int selectedDayIndex = dates.indexOf(selectedDate);
        wheelDayAdapter.setCurrentItem(selectedDayIndex);
        // Posted to the wheel's message queue so it runs after the current pass. The null check
        // guards the field when the runnable runs later.
        wheelDaySelection.post(() -> {
            if (wheelDaySelection != null) {
                wheelDaySelection.setCurrentItem(selectedDayIndex);
            }
        });

        // Reloads the time wheel for the selected date directly, rather than through onDayChanged.
        wheelTimeAdapter.updateToDate(selectedDate);
    }

    @Override
    public void updateHeader(TimeRange timeRange) {
    }

    @Override
    public void showGeneralInfo(String movieTitle, String description, int runtime, FskRating fskRating) {
        tvTitle.setText(movieTitle);
        tvDescription.setText(description);
        tvInfo.setText(KinoUtil.createMovieInfoString(this, runtime, fskRating));
        // Puts the age-rating icon on the left of the info text; 0 leaves the other three sides
        // without a drawable.
        tvInfo.setCompoundDrawablesWithIntrinsicBounds(FskRatings.iconOf(fskRating), 0, 0, 0);
    }

    @Override
    public void showActors(List<Actor> actors) {
        tvActorsCaption.setVisibility(View.VISIBLE);
        tvActors.setVisibility(View.VISIBLE);
        // Null actors are dropped, and the remaining names are joined by KinoUtil.commaSeparated.
        tvActors.setText(KinoUtil.commaSeparated(Stream.of(actors)
                .filter(actor -> actor != null)
                .map(actor -> actor.getName())
                .toList()));
    }

    @Override
    public void hideActors() {
        tvActorsCaption.setVisibility(View.GONE);
        tvActors.setVisibility(View.GONE);
    }

    @Override
    public void showVotes(List<RatingSummary> ratings) {
        // Only the first summary is shown. An empty list makes get(0) throw
        // IndexOutOfBoundsException, and a null first entry leaves the views as they were.
        RatingSummary rating = ratings.get(0);
        if (rating != null) {
            tvVotesCaption.setVisibility(View.VISIBLE);
            tvVotes.setVisibility(View.VISIBLE);
            // String.format uses the default locale, so an average of 6.84 becomes "6.8", or "6,8"
            // under a German locale.
            tvVotes.setText(getString(R.string.tv_vote_description, String.format("%.1f", rating.getAverage())));
        }
    }

    @Override
    public void hideVotes() {
        tvVotesCaption.setVisibility(View.GONE);
        tvVotes.setVisibility(View.GONE);
    }

    @Override
    public void showOVTitle(String originalTitle) {
        tvOVTitle.setText(originalTitle);
        tvOVTitle.setVisibility(View.VISIBLE);
        tvOVTitleCaption.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideOVTitle() {
        tvOVTitle.setVisibility(View.GONE);
        tvOVTitleCaption.setVisibility(View.GONE);
    }

    @Override
    public void showProductionInfo(String productionInfo) {
        tvProduction.setText(productionInfo);
        tvProduction.setVisibility(View.VISIBLE);
        tvProductionCaption.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProductionInfo() {
        tvProduction.setVisibility(View.GONE);
        tvProductionCaption.setVisibility(View.GONE);
    }

    @Override
    public void showAmbientImage(String url, boolean screenshot) {
        ImageLoad imageLoad = Image.load(url);
        if (screenshot) {
            // Screenshot images are blurred with parameter 4 before they serve as the ambient
            // background.
            imageLoad.transform(Image.blurTransform(this, 4));
        }
        imageLoad.into(ivAmbient);
    }

    @Override
    public void hideAmbientImage() {
        // Falls back to the bundled general background.
        ivAmbient.setImageResource(R.drawable.bg_general);
    }

    @Override
    public void showPoster(String url) {
        ivPoster.setVisibility(View.VISIBLE);
        Image.load(url).into(ivPoster);
        Image.load(url).into(ivPosterSmall);

        // The info column's weight is 1 while the poster is visible and 2 when it is hidden, which
        // gives it a larger share of its LinearLayout parent.
        LinearLayout.LayoutParams params = PMUtil.getLayoutParams(layoutInfo, LinearLayout.LayoutParams.class);
        params.weight = 1.0f;
    }

    @Override
    public void hidePoster(String movieTitle) {
        ivPoster.setVisibility(View.GONE);
        // The small poster becomes INVISIBLE, so it keeps its space, while the large one becomes
        // GONE and releases it.
        ivPosterSmall.setVisibility(View.INVISIBLE);

        LinearLayout.LayoutParams params = PMUtil.getLayoutParams(layoutInfo, LinearLayout.LayoutParams.class);
        params.weight = 2.0f;
    }

    @Override
    public void showTrailer(Optional<String> url) {
        // The trailer frame is shown even without a preview image; the background image is loaded
        // only when a URL is present.
        layoutTrailer.setVisibility(View.VISIBLE);
        if (url.isPresent()) {
            Image.load(url.get()).into(ivTrailerBackground);
        }
    }

    @Override
    public void hideTrailer() {
        layoutTrailer.setVisibility(View.GONE);
    }

    @Override
    public void showShareTargets(List<ShareTarget> sharingTargets, ShareContent shareContent) {
        // Old share views are removed first, so repeated calls do not stack duplicates.
        layoutSharing.removeAllViews();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // One params object serves every added view. The 16 margin is in pixels, not dp.
        MarginLayoutParamsCompat.setMarginEnd(params, 16);
        for (ShareTarget sharingTarget : sharingTargets) {
            View view = sharingTarget.createShareView(this, shareContent);
            layoutSharing.addView(view, params);
        }
        layoutSharing.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideShareTargets() {
        layoutSharing.setVisibility(View.GONE);
    }

    @Override
    public void startTrailer(String title, String url) {
        Intent intent = new Intent(this, TrailerActivity.class);
        // TrailerActivity has to read the title and URL under these same two keys.
        intent.putExtra("trailer_title", title);
        intent.putExtra("trailer_url", url);
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        // Dims and disables the root view while loading; hideLoading restores alpha 1 and enables
        // it again.
        progressBar.setVisibility(View.VISIBLE);
        view.setAlpha(0.5f);
        view.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
        view.setAlpha(1.0f);
        view.setEnabled(true);
    }

    @Override
    public void onStartReservationWithAssignedSeats(Movie movie, Performance performance) {
        // Both reservation callbacks open BookingActivity with the same movie and performance.
        startBookingProcess(movie, performance);
    }

    @Override
    public void onStartReservationWithSeatSelection(Movie movie, Performance performance) {
        startBookingProcess(movie, performance);
    }

    @Override
    public void onErrorNetworkRequiredToProceed() {
        // Shown when a reservation cannot continue without a network connection.
        LibraryUtil.longToast(this, R.string.toast_reservation_networkrequired);
    }

    @Override
    public void onShareIntentProvided(Intent shareIntent) {
        // Wraps the presenter's share intent in a system chooser titled with the share string.
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share)));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_info;
    }
}
