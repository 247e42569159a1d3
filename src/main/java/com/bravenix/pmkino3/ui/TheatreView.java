package com.bravenix.pmkino3.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.collection.SimpleArrayMap;

import com.annimon.stream.Stream;
import com.facebook.device.yearclass.YearClass;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bravenix.model.ScreenOrientation;
import com.bravenix.pmkino3.App;
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.models.Seat;
import com.bravenix.pmkino3.models.SeatCoordinates;
import com.bravenix.pmkino3.models.SeatDirection;
import com.bravenix.pmkino3.models.Theatre;
import com.bravenix.pmkino3.models.TicketCounts;
import com.bravenix.pmkino3.models.exception.NoSeatGroupsFound;
import com.bravenix.pmkino3.utils.KinoUtil;
import com.bravenix.pmkino3.utils.LibraryUtil;
import com.bravenix.pmkino3.utils.SeatGroups;
import com.bravenix.util.PMUtil;
import com.workday.postman.parceler.CollectionBundler;

import de.eifelkinopruem.android.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Draws the seat map itself and hosts the progress bar and zoom-out button as children. Input is
 * ignored until initWithTheatre sets active. Seat bitmaps exist only between onResume and onPause.
 */
public class TheatreView extends FrameLayout {

    private static final Interpolator MAGNIFY_INTERPOLATOR = new AccelerateInterpolator();

    private final Rect destRect = new Rect();
    private Paint paint;

    Theatre theatre;
    String wheelchairSeatTypeId;

    @Inject
    CinemaInfoProvider cinemaInfoProvider;

    private Bitmap seatBitmap;
    private Bitmap loveSeatBitmap;
    private Bitmap buyOnlySeatBitmap;
    private SimpleArrayMap<String, ColorFilter> filters;
    private int seatDrawableId, loveSeatDrawableId, buyOnlySeatDrawableId;
    private Drawable theatreBg;
    private Drawable theatreScreen;

    /* progress bar */
    private ProgressBar progressBar;
    /* FAB for reset zoom */
    private FloatingActionButton zoomOutImageButton;
    private TheatreGestureDetector detector;
    private int selectedOrdinaryCount, selectedWheelchairCount;
    private Seat highlightedSeat = null;

    private final Point dimenTheatre = new Point(),
                        dimenBitmap = new Point(),
                        dimenOffsetBg = new Point(),
                        dimenOffsetSeat = new Point(),
                        dimenCenterSeats = new Point();
    private float dimenSeatSize, dimenSeatSpacing,
                        baseDimenSeatSize = 0, baseDimenSeatSpacing = 0;

    /* for labeling the row names left-aligned */
    private float baseTextSizeRows, textSizeRows, textSizeCaption;
    /**
     * Row indexes already labelled in the current draw pass. Cleared at the start of each pass.
     */
    private final SparseBooleanArray rowDrawMap = new SparseBooleanArray(26);
    private Typeface rowNameTypeface;
    /**
     * Loaded over XML attribute
     */
    private Typeface textTypeface;
    private int textColorTheatreScreen = 0xFFF, textColorBottomWall = 0x5CCC;
    private String textTheatreScreen, textBottomWall = "";


    private int seatTypeColorsId = 0;

    /**
     * The selected seats. Stored disregarding the {@link SelectionMode selection mode}.
     */
    List<Seat> selectedSeats;

    private SelectionMode selectionMode = SelectionMode.GROUP;
    private RadioGroup radioGroup;
    private int rbSingleId, rbGroupId;
    OnSeatClickListener seatListener;
    private OnTheatreLoadedListener theatreListener;

    private TicketCounts ticketCounts;
    boolean active;
    private Bitmap bitmap;
    private BitmapShader magnifyShader;
    private Paint magnifyPaint;
    private PointF magnifyPosition;
    private Matrix magnifyMatrix;
    private boolean magnifyModeEnabled;
    private int magnifyRadius;

    /**
     * When set, the next draw recomputes all sizes and clears the flag. It is saved so a restored
     * view recalculates.
     */
    private boolean needsRefresh;

    public TheatreView(Context context) {
        super(context);
        magnifyPosition = new PointF();
        magnifyMatrix = new Matrix();
        magnifyModeEnabled = false;
        magnifyRadius = 0;
        needsRefresh = false;
        // we are not initially active so input will not be processed up to finished init
        active = false;
        init(null);
    }

    public TheatreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        magnifyPosition = new PointF();
        magnifyMatrix = new Matrix();
        magnifyModeEnabled = false;
        magnifyRadius = 0;
        needsRefresh = false;
        active = false;
        init(attrs);
    }

    public TheatreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        magnifyPosition = new PointF();
        magnifyMatrix = new Matrix();
        magnifyModeEnabled = false;
        magnifyRadius = 0;
        needsRefresh = false;
        active = false;
        init(attrs);
    }

    /**
     * Returns early in edit mode, leaving most fields null. onDraw bails out in edit mode too.
     * Injection must precede the use of cinemaInfoProvider.
     */
    private void init(AttributeSet attrs) {
        if (isInEditMode()) {
            return;
        }
        // inject dependencies
        App.daggerComponent(getContext()).inject(this);
        wheelchairSeatTypeId = cinemaInfoProvider.getCinema().orElse(null).getWheelchairSeatTypeId();

        final Context context = getContext();
        final Resources resources = getResources();

        /* Main parameters, set from XML attributes */
        int filterSeat0 = 0x00000FFF,
            filterSeat1 = 0x00000F00,
            filterSeat2 = 0x0000F01C,
            filterSeat3 = 0x0000F0FF,
            normalColor = 0, // no filter
            theatreBgDrawableId, theatreScreenDrawableId,
            showAnimRes = android.R.anim.fade_in,
            hideAnimRes = android.R.anim.fade_out,
            zoomDuration = 300;
        int progressBarSize =  (int) PMUtil.pxToDp(context, 32f);
        String fontFamily = null, fontFamilyRownames = null;

        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, com.bravenix.pmkino3.R.styleable.TheatreView);

            seatTypeColorsId =  a.getResourceId(R.styleable.TheatreView_seatTypeColors, 0);
            filterSeat0 = a.getColor(R.styleable.TheatreView_seatFilterColor0, filterSeat0);
            filterSeat1 = a.getColor(R.styleable.TheatreView_seatFilterColor1, filterSeat1);
            filterSeat2 = a.getColor(R.styleable.TheatreView_seatFilterColor2, filterSeat2);
            filterSeat3 = a.getColor(R.styleable.TheatreView_seatFilterColor3, filterSeat3);

            progressBarSize = a.getDimensionPixelSize(R.styleable.TheatreView_theatreProgressBarSize, progressBarSize);

            showAnimRes = a.getResourceId(R.styleable.TheatreView_theatreShowAnimation, showAnimRes);
            hideAnimRes = a.getResourceId(R.styleable.TheatreView_theatreHideAnimation, hideAnimRes);

            normalColor = a.getColor(R.styleable.TheatreView_theatreBackgroundTint, normalColor);

            seatDrawableId = a.getResourceId(R.styleable.TheatreView_seatDrawable, 0);
            buyOnlySeatDrawableId = a.getResourceId(R.styleable.TheatreView_buyOnlySeatDrawable, 0);
            loveSeatDrawableId = a.getResourceId(R.styleable.TheatreView_loveSeatDrawable, 0);
            baseDimenSeatSize =  a.getDimensionPixelSize(R.styleable.TheatreView_seatSize, (int) PMUtil.pxToDp(context, 20));
            baseDimenSeatSpacing = (PMUtil.pxToDp(context, a.getDimensionPixelSize(R.styleable.TheatreView_seatSpacing, 5)));
            fontFamily = a.getString(R.styleable.TheatreView_theatreFontFamily);
            fontFamilyRownames = a.getString(R.styleable.TheatreView_theatreRowNameFontFamily);
            /* Text options */
            textBottomWall = a.getString(R.styleable.TheatreView_bottomWallText);
            // Keeps the bottom text non-null for drawText.
            if (textBottomWall == null) textBottomWall = "";
            textColorTheatreScreen = a.getColor(R.styleable.TheatreView_screenTextColor, textColorTheatreScreen);
            textColorBottomWall = a.getColor(R.styleable.TheatreView_bottomWallTextColor, textColorBottomWall);
            theatreBgDrawableId = a.getResourceId(R.styleable.TheatreView_theatreBackground, 0);
            theatreScreenDrawableId = a.getResourceId(R.styleable.TheatreView_theatreScreenDrawable, 0);
            zoomDuration = a.getInteger(R.styleable.TheatreView_zoomDuration, zoomDuration);

            a.recycle();
        }
        else {
            // no attributes given: fall back to default dimensions
            dimenSeatSpacing = PMUtil.pxToDp(context, 5);
            progressBarSize =  (int) PMUtil.pxToDp(context, 32);
            baseDimenSeatSize = PMUtil.pxToDp(context, 20);
            baseDimenSeatSpacing = PMUtil.pxToDp(context, 4);
            theatreScreenDrawableId = theatreBgDrawableId = 0;
        }

        /* build Color filters */
        filters = new SimpleArrayMap<>(10);
        filters.put("-1", new LightingColorFilter(filterSeat0, 1));
        filters.put("-2", new LightingColorFilter(filterSeat1, 1));
        filters.put("-3", new LightingColorFilter(filterSeat2, 1));
        filters.put("-4", new LightingColorFilter(filterSeat3, 1));

        /* prepare drawables */
        theatreBg = PMUtil.support21getDrawable(context, theatreBgDrawableId);
        // 0 means no tint attribute. SRC replaces every pixel's colour with the tint.
        if (normalColor != 0) {
            final ColorFilter colorFilter = new PorterDuffColorFilter(normalColor, PorterDuff.Mode.SRC);
            theatreBg.setColorFilter(colorFilter);
        }

        theatreScreen = PMUtil.support21getDrawable(context, theatreScreenDrawableId);
        theatreScreen.setColorFilter(filters.get("-3"));

        /* set progress bar */
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        LayoutParams lp = new LayoutParams(progressBarSize, progressBarSize);
        lp.gravity = Gravity.CENTER;
        addView(progressBar, lp);
        progressBar.setVisibility(View.VISIBLE);

        /* set up FAB zoom */
        zoomOutImageButton = new FloatingActionButton(context, null,R.attr.zoomButtonStyle);
        zoomOutImageButton.setVisibility(View.INVISIBLE);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The assignment sets bottomMargin and passes the same value as the end margin.
        LibraryUtil.support17setMarginEnd(lp,
                lp.bottomMargin = resources.getDimensionPixelSize(R.dimen.theatreview_button_margin));
        lp.gravity = Gravity.BOTTOM | Gravity.END;
        addView(zoomOutImageButton, lp);
        // Reads detector at click time. It is assigned below, before any click can arrive.
        zoomOutImageButton.setOnClickListener(v -> detector.zoomOut());

        // Canvas drawing
        setWillNotDraw(false);

        detector = new TheatreGestureDetector(showAnimRes, hideAnimRes, zoomDuration);

        /* text size of seat labels */
        textSizeCaption = resources.getDimensionPixelSize(R.dimen.textsize_medium);
        // Example: tiny text 20 px gives a 12 px base, later multiplied by the bitmap scale.
        baseTextSizeRows = (0.6f * resources.getDimensionPixelSize(R.dimen.textsize_tiny));
        // scaled along with the seat dimensions later on
        textSizeRows = baseTextSizeRows;

        paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);

        if (fontFamily != null) {
            textTypeface = Typeface.createFromAsset(context.getAssets(), fontFamily);
        }
        if (fontFamilyRownames != null) {
            rowNameTypeface = Typeface.createFromAsset(context.getAssets(), fontFamilyRownames );
        }
        selectedSeats = new ArrayList<>();
    }

    /**
     * Distinct ids in first-seen order; a null id is kept as one entry.
     */
    private List<String> getSeatTypes(Collection<Seat> seats) {
        // get all relevant seat type IDs
        final List<String> seatTypes = new ArrayList<>();
        for (Seat s : seats) {
            final String id = s.getSeatTypeId();
            if (!seatTypes.contains(id)) {
                seatTypes.add(id);
            }
        }
        return Collections.unmodifiableList(seatTypes);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While inactive, neither the detectors nor super see any event.
        return active && (detector.onTouchEvent(event) || super.onTouchEvent(event));
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Takes the full size of both specs whatever their mode, so wrap_content fills the available
     * space. super still measures the children.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int w = MeasureSpec.getSize(widthMeasureSpec),
                h = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode()) {
            return;
        }

        // The zoom matrix must be restored before the magnifier, which is drawn in view
        // coordinates.
        canvas.save();

        // respect pinch-to-zoom
        detector.applyMatrix(canvas);

        drawTheatre(canvas);

        canvas.restore();

        // magnify
        if (magnifyModeEnabled) {
            drawMagnify(canvas);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.selectedSeats = selectedSeats;
        ss.selectionMode = selectionMode;
        ss.needsRefresh = needsRefresh;

        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;

        super.onRestoreInstanceState(ss.getSuperState());

        selectedSeats = ss.selectedSeats;
        selectionMode = ss.selectionMode;
        needsRefresh = ss.needsRefresh;
    }

    /**
     * Selection filter takes precedence over the seat-type filter, which falls back to "-1". Alpha
     * is 255 for selected or free seats and 100 for occupied ones. A highlighted seat overrides
     * alpha for every seat: 255 for itself and 80 for all others, selected ones included.
     */
    private void selectPaintColor(Seat seat) {
        ColorFilter colorFilter;
        final int alpha;

        if (isSeatSelected(seat)) {
            final boolean fromSuggestion = selectedSeats.get(indexOfSelectedSeat(seat)).searchFlag;
            // selected by search / suggestion algorithm
            colorFilter = (fromSuggestion)
                    ? filters.get("-4")
                    // seat selected by click or touch
                    : filters.get("-2");
            alpha = 255;
        }
        else {
            colorFilter = filters.get(seat.getSeatTypeId());
            if (colorFilter == null) colorFilter = filters.get("-1");
            // occupied seats are drawn translucent
             alpha = seat.isOccupied() ? 100 : 255;
        }

        int finalAlpha = alpha;
        if (highlightedSeat != null) {
            finalAlpha = (highlightedSeat.isSameAs(seat))
                    // we zero in on this seat :)
                    ? 255
                    // less visible :(
                    : 80;
        }
        paint.setColorFilter(colorFilter);
        paint.setAlpha(finalAlpha);
    }

    /**
     * @return {@code >= 0} if exists in selectedSeats, or {@code -1} if does not exist
     */
    private int indexOfSelectedSeat(Seat seat) {
        int i = -1;
        for (Seat selected : selectedSeats) {
            ++i;
            if (seat.getId().equals(selected.getId())) {
                return i;
            }
        }

        return -1;
    }

    private boolean isSeatSelected(Seat seat) {
        for (Seat selected : selectedSeats) {
            if (selected.getId().equals(seat.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Recomputes all drawing sizes from the base sizes, so repeated calls never compound. Example
     * with base seat 20, spacing 4, 20 columns, 10 rows and width 1080: the theatre is 480x240,
     * scale = (1080-40)/480 ≈ 2.17, the theatre becomes 1040x520, the bitmap width is 1040+20 =
     * 1060, and the seat size becomes about 43.3.
     */
    private void checkTheatreDimensions(Canvas canvas) {
        final int w = canvas.getWidth(),
                h = canvas.getHeight();
        needsRefresh = false;
        // start again from the base dimensions
        dimenSeatSize = baseDimenSeatSize;
        dimenSeatSpacing = baseDimenSeatSpacing;
        textSizeRows = baseTextSizeRows;

        // calculate bounding box
        final int rowCount = theatre.getRowCount();
        final int colCount = theatre.getColumnCount();

        // fill out dimensions for maximum rows/seats; could be asymmetric
        dimenTheatre.x = (int) (dimenSeatSize+dimenSeatSpacing) * colCount;
        dimenTheatre.y = (int) (dimenSeatSize+dimenSeatSpacing) * rowCount;

        final int maxTheatreDim = Math.max(dimenTheatre.x, dimenTheatre.y);

        // scale factor for the original size values due to screen size
        final ScreenOrientation orientation = ScreenOrientation.fromConfiguration(getResources().getConfiguration().orientation);
        // we offset by one seat size on each side
        final float scaleDimenBitmap = (w - 2f * baseDimenSeatSize) / maxTheatreDim;
        // Compound assignment on an int field truncates the scaled value back to int.
        dimenTheatre.x *= scaleDimenBitmap;
        dimenTheatre.y *= scaleDimenBitmap;

        // add the offset of one seat to the drawable right hand side
        dimenBitmap.x = (int) (dimenTheatre.x + dimenSeatSize);

        // second aspect ratio for theatrescreen and bottom box
        final float variableOffset = PMUtil.dpToPx(getContext(), 92f);

        // The bitmap keeps the theatre's aspect ratio and adds a fixed strip above and below for
        // the screen and the bottom wall text.
        dimenBitmap.y = (int) ((dimenTheatre.y * 1f / dimenTheatre.x) * (1f * dimenBitmap.x) + (2f * variableOffset));

        final float zoomFactor;
        // portrait mode- make it fit
        if (ScreenOrientation.PORTRAIT.equals(orientation)) {
            zoomFactor = 1f;
            if (dimenBitmap.y > h) dimenBitmap.y = h;
        }
        else {
            // zoom it out (landscape mode only)
            zoomFactor = h / (float) dimenBitmap.y;
        }

        dimenSeatSize *= scaleDimenBitmap;
        dimenSeatSpacing *= scaleDimenBitmap;
        textSizeRows *= scaleDimenBitmap;

        /*
         * We subtract our seat dimensions from theatre before dividing in order to
         * ensure that the rows and seats are aligned and actually centered.
         */
        dimenCenterSeats.x = (int) ((dimenTheatre.x - colCount * dimenSeatSize) / 2);
        dimenCenterSeats.y = (int) ((dimenTheatre.y - rowCount * dimenSeatSize) / 2);

        dimenOffsetBg.x = w / 2 - dimenBitmap.x/ 2;
        dimenOffsetBg.y = h / 2 - dimenBitmap.y / 2;
        dimenOffsetSeat.x = dimenBitmap.x / 2 - dimenTheatre.x / 2;
        dimenOffsetSeat.y = dimenBitmap.y / 2 - dimenTheatre.y / 2;

        // Must run after dimenSeatSize is scaled, because the maximum zoom is derived from the
        // base-to-scaled seat size ratio.
        detector.setInitialScaleFactor(zoomFactor);
    }

    /**
     * Main method for drawing the theatre.
     *
     * Dynamic dimensions are being calculated in
     * {@link #checkTheatreDimensions(Canvas)}.
     *
     * Text is rendered via {@link android.graphics.Paint}.
     */
    private void drawTheatre(Canvas canvas) {
        // if no theatre -> return
        if (theatre == null) {
            return;
        }
        if (needsRefresh) {
            // calculate theatre dimensions
            checkTheatreDimensions(canvas);
        }

        // Seat filter and alpha persist in the shared paint from the previous frame.
        paint.setAlpha(255);
        paint.setColorFilter(null);

        int restoreCount = canvas.save();
        canvas.translate(dimenOffsetBg.x, dimenOffsetBg.y);

        destRect.set(0, 0, dimenBitmap.x, dimenBitmap.y);
        theatreBg.setBounds(destRect);
        theatreBg.draw(canvas);

        // Inner save so the seat offset is undone before the screen strip, which uses background
        // coordinates.
        final int seatsRestoreCount = canvas.save();
        canvas.translate(dimenOffsetSeat.x + dimenCenterSeats.x, dimenOffsetSeat.y + dimenCenterSeats.y);

        rowDrawMap.clear();

        // Seats are placed by column and row relative to the minimum, and spacing is cut from each
        // cell's top-left. Example: column = minColumn+2 with size 43.3 draws from x 94 to 129.
        for (Seat seat : theatre.getSeats()) {
            final int rowIndex = seat.getRow();
            // going from e.g. 10 to 20 (real row number)
            final float left   = (seat.getCol() - theatre.getMinColumn()) * dimenSeatSize;
            final float top    = (rowIndex - theatre.getMinRow()) * dimenSeatSize;
            // apply color filter

            selectPaintColor(seat);
            destRect.set((int)(left + dimenSeatSpacing),
                         (int)(top + dimenSeatSpacing),
                         (int)(left + dimenSeatSize),
                         (int)(top + dimenSeatSize));
            // buyOnly wins over love seat. The optional bitmaps are only decoded when their
            // drawable id is set.
            Bitmap bmp = (seat.isBuyOnly()) ?
                            buyOnlySeatBitmap :
                            (seat.isLoveSeat()) ? loveSeatBitmap : seatBitmap;

            // if bitmap is not (anymore) renderable
            if (!PMUtil.isBitmapOk(bmp)) {
                Timber.w("is not ok :( %s", bmp);
                // A skipped seat also gets no row label. Each row is labelled at its first drawn
                // seat.
                continue;
            }
            canvas.drawBitmap(bmp, null, destRect, paint);
            // label every row once, e.g. "A", "B" or "1", "2" on left side
            if (!rowDrawMap.get(rowIndex)) {
                rowDrawMap.put(rowIndex, true);
                paint.setTextSize(textSizeRows);
                paint.setTypeface(rowNameTypeface);
                ColorFilter colorFilter = filters.get(seat.getSeatTypeId());
                if (colorFilter == null) colorFilter = filters.get("-1");
                paint.setColorFilter(colorFilter);
                paint.setAlpha(255);
                // The label sits half a seat left of the first column. Its baseline is the seat's
                // vertical centre plus a quarter seat. It uses the seat type filter at full alpha,
                // ignoring selection and highlight.
                canvas.drawText(seat.getRowName(), -dimenSeatSize/2f, destRect.top + (int) ((destRect.height()/2f) + (dimenSeatSize/4f)), paint);
            }
        }
        canvas.restoreToCount(seatsRestoreCount);

        // theatre screen
        destRect.set(0, 0, dimenBitmap.x, (int) (textSizeCaption*3));
        theatreScreen.setBounds(destRect);
        theatreScreen.draw(canvas);

        // write screen text on top and bottom
        paint.setColorFilter(null);
        paint.setColor(textColorTheatreScreen);
        paint.setTextSize(textSizeCaption);
        paint.setTypeface(textTypeface);

        canvas.drawText(textTheatreScreen, dimenBitmap.x / 2, (int) (textSizeCaption*1.5f), paint);

        // rotate by 180 degrees -> upside down text at the bottom
        canvas.rotate(180f);
        paint.setColor(textColorBottomWall);
        canvas.drawText(textBottomWall, -(dimenBitmap.x/2), -dimenBitmap.y + (int) (textSizeCaption*1.5f), paint);

        // reset paint color
        paint.setColor(Color.WHITE);

        canvas.restoreToCount(restoreCount);
    }

    /**
     * "Magnify glass" drawn from a snapshot bitmap of this view,
     * magnified by 4 divided by the current zoom factor.
     *
     * @param canvas
     */
    private void drawMagnify(Canvas canvas) {
        int glassRadius = 20;

        // scale the size of the magnify glass with the desired zoom factor
        final float factor = 2/detector.getCurrentZoomFactor() * 2.0f;
        // Scaling about the touch point keeps the touched content at the glass centre. The glass
        // is then shifted up 250 px so the finger does not cover it. The circle centres use the
        // same offset so shader and circles line up.
        magnifyMatrix.setScale(factor, factor, magnifyPosition.x, magnifyPosition.y);

        // shift the magnify glass above the touch point
        magnifyMatrix.postTranslate(0, - 250);
        magnifyShader.setLocalMatrix(magnifyMatrix);
        /*
         * Draw magnify glass with outer radius for circular border; diff is the width of the border
         */
        final float
                touchPointInCanvasX = magnifyPosition.x - 0,
                touchPointInCanvasY = magnifyPosition.y - 250;
        // Draw order: outer ring with the main paint as drawTheatre left it, then the translucent
        // snapshot, then a small dot at the magnified touch point.
        canvas.drawCircle(touchPointInCanvasX, touchPointInCanvasY, magnifyRadius + glassRadius, paint);
        canvas.drawCircle(touchPointInCanvasX, touchPointInCanvasY, magnifyRadius, magnifyPaint);
        canvas.drawCircle(touchPointInCanvasX, touchPointInCanvasY, glassRadius, paint);
    }

    public void enterMagnifyMode(float x, float y) {
        if (bitmap == null) {
            // One snapshot per magnify session. RGB_565 has no alpha. leaveMagnifyMode recycles
            // it, so the next long press takes a fresh one.
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.RGB_565);
            Canvas imageCanvas = new Canvas(bitmap);
            layout(getLeft(), getTop(), getRight(), getBottom());
            imageCanvas.save();
            // clip a 1px border off the snapshot
            imageCanvas.clipRect(1, 1, getWidth() - 2, getHeight() - 2);
            // magnifyModeEnabled is still false here, so the snapshot holds no glass. draw also
            // paints the child views.
            draw(imageCanvas);
            imageCanvas.restore();

            magnifyShader = new BitmapShader(
                    bitmap,
                    Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP);

            magnifyPaint = new Paint();
            magnifyPaint.setShader(magnifyShader);
            magnifyPaint.setAlpha(180);
        }

        magnifyPosition.set(x, y);
        magnifyModeEnabled = true;

        int deviceYearClass = YearClass.get(getContext());
        if (LibraryUtil.support17areAnimationsEnabled(getContext()) && deviceYearClass >= 2013) {
            int duration = 300;
            // Prepare animation
            ValueAnimator animator = ValueAnimator.ofInt(0, duration);
            animator.setDuration(duration);
            animator.setInterpolator(MAGNIFY_INTERPOLATOR);
            animator.addUpdateListener(animation -> {
                magnifyRadius = (Integer) animation.getAnimatedValue();
                invalidate();
            });
            animator.start();
        }
        else {
            magnifyRadius = 300;
            invalidate();
        }
    }

    public void onMagnifyModeEvent(float x, float y) {
        magnifyPosition.set(x, y);
        invalidate();
    }

    public void leaveMagnifyMode() {
        magnifyShader = null;
        magnifyPaint = null;
        magnifyModeEnabled = false;
        // Only valid after enterMagnifyMode, since bitmap is null otherwise.
        bitmap.recycle();
        bitmap = null;
        invalidate();
    }

    public float getBaseDimenSeatSize() {
        return baseDimenSeatSize;
    }

    public float getDimenSeatSize() {
        return dimenSeatSize;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * This method enables or disables input (touch/click) on this TheatreView.
     * This is useful mostly for showing loading progress and giving the user UI feedback
     * that something is actually computing in background.
     *
     * @param active if {@code true}, this TheatreView is active and processes input;
     *               if {@code false}, inputs are not handled
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    public void startZoomButtonAnimation(Animation animation) {
        zoomOutImageButton.startAnimation(animation);
    }

    /**
     * Initialization of selection mode RadioButtons: TheatreView must have
     * access to them to enable/disable them in certain conditions.
     * Single-seat selection mode is disabled if wheelchair seat(s) will be bought.
     * @param radioGroup
     * @param singleSelectionId id of the single selection RadioButton
     * @param groupSelectionId id of the group selection RadioButton
     */
    public void setModeRadioGroup(RadioGroup radioGroup, int singleSelectionId,
                                  int groupSelectionId) {
        this.radioGroup = radioGroup;
        rbSingleId = singleSelectionId;
        rbGroupId = groupSelectionId;
        setSelectionMode(selectionMode);
    }

    /**
     * Sets or changes selection mode for this TheatreView (single or group)
     * and updates the RadioButtons, if any.
     *
     * @param selectionMode requested selection mode
     */
    public void setSelectionMode(SelectionMode selectionMode) {
        // Returns early only if nothing changes and there are no radio buttons. With a radio group
        // the buttons are always re-synced, which setModeRadioGroup relies on.
        if (this.selectionMode == selectionMode && radioGroup == null) {
            // no change/already set
            return;
        }
        this.selectionMode = selectionMode;

        if (radioGroup != null) {
            final RadioButton rbMulti = (RadioButton) radioGroup.findViewById(rbGroupId);
            final RadioButton rbSingle = (RadioButton) radioGroup.findViewById(rbSingleId);
            // Disabled while ticketCounts is null or holds wheelchair tickets. setTicketCounts
            // does not re-run this.
            boolean enabled = ticketCounts != null && !ticketCounts.hasWheelchair();
            radioGroup.setEnabled(enabled); // enabled state does not spread to children
            rbSingle.setEnabled(enabled);
            rbMulti.setEnabled(enabled);
            if (this.selectionMode == SelectionMode.SINGLE) {
                rbSingle.setChecked(true);
                rbMulti.setChecked(false);
            } else {
                rbSingle.setChecked(false);
                rbMulti.setChecked(true);
            }
        }
    }

    /**
     * Returns the live field, so changes affect drawing and hit testing.
     */
    public Point getDimenOffsetBg() {
        return dimenOffsetBg;
    }

    public Point getDimenOffsetSeat() {
        return dimenOffsetSeat;
    }

    public Point getDimenCenterSeats() {
        return dimenCenterSeats;
    }

    /**
     *     Triggers loading of seat bitmaps into memory. Call in <pre>onResume()</pre> method of Fragment/Activity!
     */
    public void onResume() {
        // actual loading and decoding into memory
        final Context context = getContext();
        seatBitmap = KinoUtil.decodeBitmapMemoryAware(context, seatDrawableId);

        // love/buyOnly seat drawables are optional
        if (loveSeatDrawableId > 0) {
            loveSeatBitmap = KinoUtil.decodeBitmapMemoryAware(context, loveSeatDrawableId);
        }
        if (buyOnlySeatDrawableId > 0) {
            buyOnlySeatBitmap = KinoUtil.decodeBitmapMemoryAware(context, buyOnlySeatDrawableId);
        }
    }

    /**
     * Frees the memory, the bitmaps once occupied. Call this in <pre>onPause()</pre> method of Fragment/Activity!
     */
    public void onPause() {
        if (seatBitmap != null) {
            seatBitmap.recycle();
            seatBitmap = null;
        }
        if (loveSeatBitmap != null) {
            loveSeatBitmap.recycle();
            loveSeatBitmap = null;
        }
        if (buyOnlySeatBitmap != null) {
            buyOnlySeatBitmap.recycle();
            buyOnlySeatBitmap = null;
        }
    }

    public void initWithTheatre(Theatre theatre) {
        this.theatre = theatre;
        needsRefresh = true;

        try {
            textTheatreScreen = getResources().getString(R.string.theatreview_screen_other_format, theatre.getName());
        } catch (NullPointerException e) {
            // no name given
            try {
                int id = Integer.parseInt(theatre.getId());
                textTheatreScreen = getResources().getString(R.string.theatreview_screen_numeric_format, id);
            }
            catch (NumberFormatException e1) {
                // or not even a numeric ID
                textTheatreScreen = getResources().getString(R.string.theatreview_screen_other_format, theatre.getId());
            }
        }

        /* assign seat type colors */
        if (seatTypeColorsId > 0) {
            final int[] colors = getResources().getIntArray(seatTypeColorsId);
                final List<String> seatTypes = getSeatTypes(theatre.getSeats());
                final int ln = seatTypes.size();
                final int numColors = colors.length;
                for (int i = 0; i < ln; ++i) {
                    final int colorIndex;
                    try {
                        colorIndex = Integer.parseInt(seatTypes.get(i)) - 1;
                    } catch (NumberFormatException e) {
                        continue;
                    }
                    if (colorIndex >= 0 && colorIndex < numColors) {
                        filters.put(seatTypes.get(i), new LightingColorFilter(colors[colorIndex], 1));
                    }
                }
        }

        // enable interaction with this TheatreView
        active = true;

        /* hide progress bar */
        progressBar.setVisibility(View.INVISIBLE);

        if (theatreListener != null) {
            theatreListener.onTheatreLoaded(theatre);
        }
    }

    public String getTextTheatreScreen() {
        return textTheatreScreen;
    }

    public Theatre getTheatre() {
        return theatre;
    }

    /**
     * Live list, not a copy.
     */
    public List<Seat> getSelectedSeats() {
        return selectedSeats;
    }

    /**
     * Replaces the selected seats and recounts ordinary and wheelchair seats.
     * @param seats
     */
    public void setSelectedSeats(List<Seat> seats) {
        // Fills the existing list so references from getSelectedSeats stay valid. seats must not
        // be that same list, because it is cleared first. Null clears the selection. A null seat
        // type counts as ordinary.
        selectedSeats.clear();
        highlightedSeat = null;
        selectedOrdinaryCount = 0;
        selectedWheelchairCount = 0;
        if (seats != null) {
            selectedSeats.addAll(seats);
            int wcCount = 0;
            for (Seat seat : seats) {
                if (seat.getSeatTypeId() != null && seat.getSeatTypeId().equals(wheelchairSeatTypeId)) {
                    wcCount++;
                }
            }
            selectedOrdinaryCount = seats.size() - wcCount;
            selectedWheelchairCount = wcCount;
        }
        
        invalidate();
    }
    
    /**
     * Sets selected seats given a List of {@link SeatCoordinates}.
     * @param selectedSeats
     */
    public void setSelectedSeatsByCoordinates(List<SeatCoordinates> selectedSeats) {
        // hold a reference to List for predicate
        final List<SeatCoordinates> coords = selectedSeats;
        // Requires a theatre. The result follows the theatre's seat order.
        setSelectedSeats(Stream.of(theatre.getSeats())
                .filter(seat -> coords.contains(new SeatCoordinates(seat.getRow(), seat.getCol())))
                .toList());
    }

    /**
     * Sets reserved (occupied) seats by comparing their ID against all seats of the theatre.
     *
     * @param reservedSeats already occupied or reserved seats
     */
    public synchronized void onReservedSeatsObtained(List<Seat> reservedSeats) {
        final List<Seat> theatreSeats = theatre.getSeats();
        // for all seats
        for (Seat s : theatreSeats) {
            // Every seat's occupied flag is rewritten, so seats missing from the list become free
            // again.
            boolean occupied = false;
            // check if reserved or not
            final int ln = reservedSeats.size();
            for (int i = 0; i < ln; i++) {
                if (reservedSeats.get(i).getId().equals(s.getId())) {
                    occupied = true;
                    break;
                }
            }
            s.setOccupied(occupied);
            // occupied seats can no longer stay selected
            if (occupied && isSeatSelected(s)) {
                selectedSeats.remove(indexOfSelectedSeat(s));
                if (s.getSeatTypeId() != null && s.getSeatTypeId().equals(wheelchairSeatTypeId)) {
                    decrementWheelchairCount();
                } else {
                    decrementOrdinaryCount();
                }
            }
        }
        invalidate();
    }

    /**
     * Needed for client code like the suggestion algorithm, or for the selection
     * check algorithm.
     *
     * @param ticketCounts
     */
    public void setTicketCounts(TicketCounts ticketCounts) {
        this.ticketCounts = ticketCounts;
    }

    /**
     * Searches a best possible group of seats based on the {@link #ticketCounts}.
     */
    public void startSuggestionAlgorithm(OnSuggestionListener listener) {
        // Requires ticketCounts. Zero tickets starts nothing and calls no listener.
        if (ticketCounts.sum() > 0) {
            setSelectionMode(SelectionMode.GROUP);
            new SuggestionAsyncTask(ticketCounts, listener).executeOnExecutor(PMUtil.EXECUTOR);
        }
    }

    public void setProgressBar(ProgressBar newProgressBar) {
        // Only removes the built-in bar. The new bar is not added here; initWithTheatre hides
        // whichever bar is current.
        if (this.progressBar.getParent() == this) {
            removeView(this.progressBar);
        }
        this.progressBar = newProgressBar;
    }

    public float getCurrentZoomFactor() {
        return detector.getCurrentZoomFactor();
    }

    /**
     *
     * @param listener
     */
    public void startSelectionCheckAlgorithm(SelectionCheckListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener == null");
        }

        // get all relevant seat type IDs
        final List<String> seatTypes = new ArrayList<String>(3);
        for (Seat s : selectedSeats) {
            final String id = s.getSeatTypeId();
            if (!seatTypes.contains(id)) {
                seatTypes.add(id);
            }
        }

        // exactly one seat type selected, and it is not the wheelchair type
        final boolean onlyOneTypeOfNoNCheaperOrdinary = seatTypes.size() == 1 && !seatTypes.get(0).equals(wheelchairSeatTypeId);

        // seats that will be checked
        final List<Seat> seats = new ArrayList<Seat>(selectedSeats.size());

        // When all selected seats share one non-wheelchair type, no seat is checked and the
        // checker assigns every price group directly. An empty selection also ends with no seats
        // to check. Example: three seats of type 1, one of type 2 and one wheelchair seat, with at
        // least two ordinary tickets, checks the wheelchair seat and the type-2 seat.
        if (!onlyOneTypeOfNoNCheaperOrdinary) {
            final SimpleArrayMap<String, Integer> counts = new SimpleArrayMap<String, Integer>(3);
            final SimpleArrayMap<String, List<Seat>> seatsByType = new SimpleArrayMap<String, List<Seat>>(3);
            for (Seat seat : selectedSeats) {
                final String seatTypeId = seat.getSeatTypeId();
                // wheelchair seats are always checked
                if (seatTypeId.equals(wheelchairSeatTypeId)) {
                    seats.add(seat);
                    continue;
                }

                counts.put(seatTypeId, (counts.containsKey(seatTypeId)? counts.get(seatTypeId) : 0) + 1);
                List<Seat> seatList = seatsByType.get(seatTypeId);
                if (seatList == null) {
                    seatList = new ArrayList<Seat>();
                }
                seatList.add(seat);
                seatsByType.put(seatTypeId, seatList);
            }

            // On a tie, the first type in map order wins. The "-1" default is only read when at
            // least two ordinary types exist, so it is never used.
            int min = Integer.MAX_VALUE;
            // the seat type with the least selected seats
            String leastSelectedTypeId = "-1";
            for (int i = 0; i < counts.size(); ++i) {
                final String seatTypeId = counts.keyAt(i);
                final int value = counts.get(seatTypeId);
                if (value < min) {
                    min = value;
                    leastSelectedTypeId = seatTypeId;
                }
            }

            final boolean hasWheelchair = seatTypes.contains(wheelchairSeatTypeId);
            final boolean hasAtLeastTwoTicketsNoN = ticketCounts.sizeExcludeWheelchair() > 1;
            // with more than one ordinary seat type, check the seats of the least selected type
            if (seatTypes.size() - (hasWheelchair ? 1 : 0) > 1 && hasAtLeastTwoTicketsNoN) {
                seats.addAll(seatsByType.get(leastSelectedTypeId));
            }
        }

        // zoom out before checking
        detector.zoomOut();

        // start check
        TheatreSelectionChecker checker = new TheatreSelectionChecker(ticketCounts, seats);
        checker.start(listener);
    }

    public void setOnSeatClickListener(OnSeatClickListener listener) {
        this.seatListener = listener;
    }

    public void setOnTheatreLoadedListener(OnTheatreLoadedListener listener) {
        theatreListener = listener;
    }

    public SelectionMode getSelectionMode() {
        return selectionMode;
    }

    public TicketCounts getTicketCounts() {
        return ticketCounts;
    }

    public int getSelectedWheelchairCount() {
        return selectedWheelchairCount;
    }

    public int getSelectedOrdinaryCount() {
        return selectedOrdinaryCount;
    }

    /**
     * The counters are not bounded and can go below zero.
     */
    public void decrementOrdinaryCount() {
        --selectedOrdinaryCount;
    }

    public void decrementWheelchairCount() {
        --selectedWheelchairCount;
    }

    public void incrementOrdinaryCount() {
        ++selectedOrdinaryCount;
    }

    public void incrementWheelchairCount() {
        ++selectedWheelchairCount;
    }

    public OnSeatClickListener getSeatListener() {
        return seatListener;
    }

    /**
     * @param seat draws highlighted to the screen - every other seat is dimmed (alpha-filter)
     */
    public void setHighlightedSeat(Seat seat) {
        // Does not invalidate; callers redraw.
        highlightedSeat = seat;
    }

    /* ****************** */
    private class TheatreGestureDetector extends ScaleGestureDetector.SimpleOnScaleGestureListener implements GestureDetector.OnGestureListener {
        float initialAndMinimumZoomFactor;
        private ScaleGestureDetector detector;
        private GestureDetector gestureDetector;
        private float currentZoomFactor = 1.0f;
        /**
         * Overscroll allowed past the view edges, in pixels at zoom 1.
         */
        private float threshold = 400, currentThreshold = 400f, zoomFactorThreshold;
        /**
         * Maximum size we want to scale: max. 3 x seat size
         */
        private float maximumZoomFactor = 3f;
        /*
         * timestamp of the last scroll event; scroll distances are only applied
         * if the previous scroll event happened less than 200 ms ago
         */
        private long scrollTs = 0;
        /*
         * Nicht nur zum Verschieben sondern auch fuer die Seatmap-Koordinaten
         * beim Selektieren
         */
        final PointF translation = new PointF();
        private boolean longClicked = false;
        private PointF longClickPoint = new PointF();

        boolean zoomOutButtonVisible;
        private final Rect canvasClipBounds = new Rect();
        private final Animation animationShow, animationHide;
        private final int zoomOutAnimationDuration;

        TheatreGestureDetector(int showResId, int hideResId, int animationDuration) {
            zoomOutAnimationDuration = animationDuration;
            createNewDetectors();

            animationShow = AnimationUtils.loadAnimation(getContext(), showResId);
            animationShow.setFillAfter(true);
            animationShow.setInterpolator(new DecelerateInterpolator());
            animationShow.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    zoomOutButtonVisible = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) { }

                @Override
                public void onAnimationEnd(Animation animation) { }
            });

            animationHide = AnimationUtils.loadAnimation(getContext(), hideResId);
            animationHide.setFillAfter(true);
            animationHide.setInterpolator(new AccelerateInterpolator());
            animationHide.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    zoomOutButtonVisible = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) { }

                @Override
                public void onAnimationEnd(Animation animation) { }
            });
        }

        /**
         * Creating new scale detectors should be done after every zoom out
         * since its internal states are potentially corrupted after changing
         * of scale and translation values while scale detector is analyzing
         * the gestures.
         *
         * @see #setInitialScaleFactor(float)
         */
        void createNewDetectors() {
            detector = new ScaleGestureDetector(getContext(), this);
            gestureDetector = new GestureDetector(getContext(), this);
        }

        /**
         * Determines on which zoom factor the "fit to screen" logic should
         * be based on. Makes sure that after {@link #zoomOut()} the seat map
         * will be zoomed out fully (on this zoom factor).
         * @param factor
         */
        void setInitialScaleFactor(float factor) {
            currentZoomFactor = factor;
            initialAndMinimumZoomFactor = factor;
            zoomFactorThreshold = initialAndMinimumZoomFactor * 2f;
            // at most 3 times the base seat size
            maximumZoomFactor = (getBaseDimenSeatSize() / getDimenSeatSize()) * 3f;
            // apply limits and update the zoom button
            onScale(detector);
        }


        /**
         * Converts from finger coordinates to canvas coordinates
         *
         * @param me
         * @param canvasClipBounds
         * @param out
         */
        void getCanvasCoordsFromMotionEvent(MotionEvent me, Rect canvasClipBounds, PointF out) {
            if (!isActive()) {
                return;
            }

            final float touchX = me.getX(), touchY = me.getY();
            /*
             * first convert into canvas coordinates by respecting zoom factor,
             * then re-add scrolling to the left and downwards
             */
            float eventXScaled = touchX / currentZoomFactor,
                  eventYScaled = touchY / currentZoomFactor;

            // Undoes the minimum-column and minimum-row shift from drawTheatre, then moves one
            // extra seat back. After this step, seat column c spans (c-1)*size to c*size, so
            // taking the ceiling gives c. Example: minColumn 5, seat size 40, a tap 90 into the
            // seat area lies in column 7 (80..120); 90 + (5-1)*40 = 250, and ceil(250/40) = 7.
            final float moveSoZeroMinX = (getTheatre().getMinColumn() - 1) * getDimenSeatSize();
            final float moveSoZeroMinY = (getTheatre().getMinRow() - 1) * getDimenSeatSize();
            final float moveForEverything = getDimenOffsetBg().x + getDimenOffsetSeat().x + getDimenCenterSeats().x;
            final float moveForEverythingY = getDimenOffsetBg().y + getDimenOffsetSeat().y + getDimenCenterSeats().y;
            out.x = eventXScaled + canvasClipBounds.left + moveSoZeroMinX - moveForEverything;
            out.y = eventYScaled + canvasClipBounds.top + moveSoZeroMinY - moveForEverythingY;
        }

        void getSeatAtCoords(PointF coords, Point outSeatCoords) {
            // Point.x gets the row and Point.y the column, matching the (row, col) argument order
            // of getSeatAt.
            outSeatCoords.x = (int) Math.ceil(coords.y / getDimenSeatSize());
            outSeatCoords.y = (int) Math.ceil(coords.x / getDimenSeatSize());
        }

        /**
         * Use threshold and added onto translation
         *
         * @param distance distance X
         * @return not 0 if resulting draw coordinate would be
         * STILL within boundaries of the main image plus threshold
         */
        private float adjustScrollX(float distance) {
            // A step that would push the visible area more than the threshold past the edge is
            // dropped whole, not shortened.
            if (distance < 0 && (canvasClipBounds.left + distance < -currentThreshold)) {
                return 0f;
            } else if (distance > 0 && (canvasClipBounds.right + distance > (getWidth() + currentThreshold))) {
                return 0f;
            }
            return distance;
        }

        /**
         * Use threshold and added onto translation
         *
         * @param distance
         * @return not 0 if resulting draw coordinate would still be
         * within boundaries of the main image plus threshold
         */
        private float adjustScrollY(float distance) {
            if (distance < 0 && (canvasClipBounds.top + distance < -currentThreshold)) {
                return 0f;
            } else if (distance > 0 && (canvasClipBounds.bottom + distance > getHeight() + currentThreshold)) {
                return 0f;
            }
            return distance;
        }

        /**
         * Both detectors always see the event: the scale result is computed first, and the gesture
         * detector call is the left operand. While the magnifier is open, MOVE only moves the
         * glass.
         */
        public boolean onTouchEvent(MotionEvent event) {
            final boolean result = detector.onTouchEvent(event);
            boolean aResult = gestureDetector.onTouchEvent(event) || result;

            if (longClicked) {
                final int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_MOVE:
                        // update position
                        longClickPoint.set(event.getX(), event.getY());
                        onMagnifyModeEvent(longClickPoint.x, longClickPoint.y);
                        return true;
                    case MotionEvent.ACTION_UP:
                        longClicked = false;
                        leaveMagnifyMode();
                        // fire onSingleTapUp() so the event is not ignored
                        onSingleTapUp(event);
                        return true;
                }
            }

            return aResult;
        }

        @Override
        public void onShowPress(MotionEvent me) { }

        @Override
        public boolean onDown(MotionEvent me) {
            return false;
        }


        @Override
        public void onLongPress(MotionEvent e) {
            longClicked = true;
            longClickPoint.set(e.getX(), e.getY());
            enterMagnifyMode(longClickPoint.x, longClickPoint.y);
        }

        public void applyMatrix(Canvas canvas) {
            // Scales about the canvas centre, then translates in scaled units. The captured clip
            // bounds feed hit testing and the scroll limits.
            canvas.scale(currentZoomFactor, currentZoomFactor, canvas.getWidth() / 2f, canvas.getHeight() / 2f);
            canvas.translate(-translation.x, -translation.y);
            canvas.getClipBounds(canvasClipBounds);
        }

        public float getCurrentZoomFactor() {
            return currentZoomFactor;
        }

        @SuppressLint("NewApi")
        public void zoomOut() {
            ValueAnimator trX = ValueAnimator.ofFloat(translation.x, 0),
                    trY = ValueAnimator.ofFloat(translation.y, 0),
                    scF = ValueAnimator.ofFloat(currentZoomFactor, initialAndMinimumZoomFactor);
            trX.setDuration(zoomOutAnimationDuration);
            trY.setDuration(zoomOutAnimationDuration);
            scF.setDuration(zoomOutAnimationDuration);
            // The overshoot briefly passes below the minimum zoom. Nothing clamps it during the
            // animation because onScale is not involved.
            scF.setInterpolator(new OvershootInterpolator());
            trX.addUpdateListener(animation -> translation.x = (Float) animation.getAnimatedValue());
            trY.addUpdateListener(animation -> translation.y = (Float) animation.getAnimatedValue());
            scF.addUpdateListener(animation -> {
                currentZoomFactor = (Float) animation.getAnimatedValue();
                invalidate();
            });

            AnimatorSet set = new AnimatorSet();
            set.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) { }

                @Override
                public void onAnimationRepeat(Animator animation) { }

                @Override
                public void onAnimationEnd(Animator animation) {
                    onDone();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    onDone();
                }

                // Runs on end and on cancel, so translation and zoom always land on exact values.
                // The fresh detectors drop gesture state gathered at the old scale.
                private void onDone() {
                    translation.set(0, 0);
                    // recreate scale detectors since they should be
                    // completely reset after translation and zoom
                    // factor have been changed
                    createNewDetectors();
                    setInitialScaleFactor(initialAndMinimumZoomFactor);
                }
            });
            set.playTogether(trX, trY, scF);
            set.start();
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            currentZoomFactor *= detector.getScaleFactor();
            // do not let the object get too small or too large
            currentZoomFactor = Math.max(initialAndMinimumZoomFactor, Math.min(currentZoomFactor, maximumZoomFactor));
            // the scroll threshold adapts to the zoom factor
            currentThreshold = threshold/currentZoomFactor;
            // zoomOutButtonVisible flips at animation start, so repeated onScale calls do not
            // restart the same animation. The button appears above twice the minimum zoom.
            if (zoomOutButtonVisible && currentZoomFactor < zoomFactorThreshold) {
                startZoomButtonAnimation(animationHide);
            }
            else if (!zoomOutButtonVisible && currentZoomFactor > zoomFactorThreshold ){
                startZoomButtonAnimation(animationShow);
            }

            invalidate();

            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velX, float velY) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            final long curTs = System.currentTimeMillis();
            // A step only applies if the previous scroll event came within 200 ms. The first event
            // of each gesture is therefore dropped, which avoids a jump after a pause.
            if (curTs - scrollTs < 200) {
                float nX = adjustScrollX(distanceX);
                float nY = adjustScrollY(distanceY);
                // Dividing by zoom keeps the content under the finger at every zoom level.
                translation.x += nX / currentZoomFactor;
                translation.y += nY / currentZoomFactor;
                // call invalidate when any change happened
                if (nX != 0f || nY != 0f) {
                    invalidate();
                }
            }
            this.scrollTs = curTs;

            return true;
        }


        @Override
        public boolean onSingleTapUp(MotionEvent me) {
            // detect seat, add (or remove) to selected seats, honor SelectionMode
            if (!isEnabled()) {
                return false;
            }
            final PointF xy = new PointF();
            getCanvasCoordsFromMotionEvent(me, canvasClipBounds, xy);
            /*
             * Always round up to get the seat under the touch point
             */
            final Point seat = new Point();
            getSeatAtCoords(xy, seat);

            final Seat s = getTheatre().getSeatAt(seat.x, seat.y);

            if (s == null) {
                return false;
            }
            if (getSelectionMode() == SelectionMode.SINGLE) {
                return handleTapSingleMode(s);
            }
            else {
                return handleTapGroupMode(s);
            }
        }

        private boolean handleTapSingleMode(Seat seat) {
            if (getTicketCounts() == null) {
                return false;
            }
            // get previously selected seat
            final boolean seatSelected = getSelectedSeats().contains(seat);
            final boolean canSelectMore = getSelectedSeats().size() < getTicketCounts().sum();
            // if can select more // or revoke one already selected
            if (canSelectMore || seatSelected) {
                final boolean wheelchairMap = seat.getSeatTypeId().equals(wheelchairSeatTypeId);
                final boolean canSelectMoreWheelchair = wheelchairMap &&
                                getSelectedWheelchairCount() < getTicketCounts().getWheelchair();
                final boolean canSelectMoreOrdinary = !wheelchairMap &&
                                getSelectedOrdinaryCount() < getTicketCounts().sumExcludeWheelchair();
                // if seat is not occupied and right seattype requested (normal/wheelchair) (OR user wants get rid of the seat)
                if ((!seat.isOccupied() && (canSelectMoreWheelchair || canSelectMoreOrdinary)) || seatSelected) {
                    if (seatSelected) {
                        getSelectedSeats().remove(seat);
                        if (wheelchairMap) {
                            decrementWheelchairCount();
                        }
                        else {
                            decrementOrdinaryCount();
                        }
                    }
                    else {
                        // else select it
                        getSelectedSeats().add(seat);
                        if (wheelchairMap) {
                            incrementWheelchairCount();
                        }
                        else {
                            incrementOrdinaryCount();
                        }
                    }
                    // fire event
                    if (getSeatListener() != null) {
                        getSeatListener().onSeatClicked(seat, !seatSelected);
                    }
                    invalidate();
                }
            }
            // if cant select more and not seatSelected then notify the listener, e.g. to show a Toast
            if (!canSelectMore && !seatSelected) {
                if (getSeatListener() != null) {
                    getSeatListener().onSeatMaximumReached();
                }
            }
            return true;
        }

        /**
         * Selector algorithm for group selection mode.
         */
        private boolean handleTapGroupMode(Seat s) {
            if (getTicketCounts() == null) {
                return false;
            }
            // Group mode ignores occupied and wheelchair seats. SeatGroups.find receives the live
            // selection list.
            if (!s.isOccupied() && !s.getSeatTypeId().equals(wheelchairSeatTypeId)) {
                try {
                    final int tickets = getTicketCounts().sumExcludeWheelchair();

                    SeatGroups.find(getTheatre(), getSelectedSeats(), s, tickets, true, wheelchairSeatTypeId);
                    if (getSeatListener() != null) {
                        // fire seat selection event
                        getSeatListener().onSeatClicked(s, true);
                    }
                }
                catch (NoSeatGroupsFound e) {
                    // fallback to single selection mode
                    getSelectedSeats().clear();
                    // Falls back to single mode with an empty selection. setSelectionMode also
                    // re-syncs the radio buttons.
                    setSelectionMode(SelectionMode.SINGLE);
                }
            }
            invalidate();
            return true;
        }

    }

    /**
     * Steps through the seats whose price group has to be chosen and
     * afterwards assigns the remaining price groups to the other selected seats.
     */
    public class TheatreSelectionChecker {
        private Seat currentSeat;
        private int remainingChecks;
        private List<Seat> checkedSeats;
        private Iterator<Seat> iterator;
        private final TicketCounts countDownCounts;

        TheatreSelectionChecker(TicketCounts ticketCounts, List<Seat> seats) {
            remainingChecks = seats.size();
            checkedSeats = new ArrayList<>(remainingChecks);
            iterator = seats.iterator();
            countDownCounts = new TicketCounts(ticketCounts);
        }

        /**
         *
         * @param listener our listener on every selection check relevant event
         */
        public void start(SelectionCheckListener listener) {
            listener.onBeginSelectionCheck(this);

            // "-1" only advances, because currentSeat is still null on the first call.
            proceed(listener, "-1");
        }

        /**
         * For non-wheelchair seats, decrements the count of the given price group.
         *
         * @return {@code true} if the count of the price group has reached zero
         */
        private boolean checkPrematureAbort(String priceGroupId) {
            // Wheelchair seats never consume a price group. An id unknown to countDownCounts
            // defaults to 1 and reaches 0 at once, which ends the checks early.
            if (!currentSeat.getSeatTypeId().equals(wheelchairSeatTypeId)) {
                countDownCounts.put(priceGroupId, countDownCounts.get(priceGroupId, 1) - 1);
                if (countDownCounts.get(priceGroupId, 0) == 0) {
                    return true;
                }
            }
            return false;
        }

        private void destroy() {
            setHighlightedSeat(null);
            invalidate();
            iterator = null;
            currentSeat = null;
            checkedSeats = null;
            remainingChecks = 0;
        }

        /**
         *
         * @param listener our listener on every selection check relevant event
         * @param priceGroupId
         */
        public void proceed(SelectionCheckListener listener, String priceGroupId) {
            boolean droppedCheck = false;
            // currentSeat is null on the first call
            if (priceGroupId != null && currentSeat != null) {
                // assign responding price group ID
                currentSeat.setPriceGroupId(priceGroupId);
                checkedSeats.add(currentSeat);

                droppedCheck = checkPrematureAbort(priceGroupId);
            }
            if (!droppedCheck && iterator.hasNext()) {
                currentSeat = iterator.next();
                setHighlightedSeat(currentSeat);
                invalidate();
                listener.onNextCheck(this, currentSeat, currentSeat.getSeatTypeId().equals(wheelchairSeatTypeId));
                // Decremented after onNextCheck, so the listener sees a count that still includes
                // the current seat.
                remainingChecks--;
            }

            else {
                // mark the remaining seats with the remaining price groups
                final List<Seat> selectedSeats = getSelectedSeats();
                int count;
                String key;
                for (Seat seat : selectedSeats) {
                    // skip already checked seats
                    if (checkedSeats.contains(seat)) {
                        continue;
                    }

                    // get first occurring/next priceGroupId
                    final Set<String> keys = countDownCounts.keySet();
                    // Price groups are handed out in key-set iteration order, not in selection
                    // order.
                    key = keys.iterator().next();

                    count = countDownCounts.get(key, 0);
                    --count;
                    seat.setPriceGroupId(key);
                    if (count > 0) {
                        countDownCounts.put(key, count);
                    }
                    // price group used up: remove it
                    else if (countDownCounts.size() > 0) {
                        countDownCounts.remove(key);
                    }
                }

                listener.onFinishSelectionCheck(getSelectedSeats());

                // Nulls iterator and checkedSeats, so proceed must not be called again after
                // onFinishSelectionCheck.
                destroy();
            }
        }

        public int getRemainingCheckCount() {
            return remainingChecks;
        }
    }


    private class SuggestionAsyncTask extends AsyncTask<Void, List<Seat>, List<Seat> > {
        private final int seatCount;
        private OnSuggestionListener listener;

        SuggestionAsyncTask(TicketCounts ticketCounts, OnSuggestionListener listener) {
            seatCount = ticketCounts.sumExcludeWheelchair();
            this.listener = listener;
        }

        @Override
        protected void onPreExecute() {
            // Blocks input while the search runs. onPostExecute turns it back on.
            active = false;
        }


        @Override
        protected List<Seat> doInBackground(Void... args) {
            // first compute all possible seat constellations
            final List<List<Seat>> relevantSeatsToCheck = computeConstellations();
            // if nothing found
            if (relevantSeatsToCheck.isEmpty()) {
                return null;
            }
            // pseudo-animation of the generated constellations, randomized of course
            animateRandomConstellations(relevantSeatsToCheck);
            // finally find the best suited now
            return findBestConstellation(relevantSeatsToCheck);
        }


        /**
         * Computes all matching constellations based on tickets count
         * and seat type.
         * @return
         */
        private List<List<Seat>> computeConstellations() {
            final List<List<Seat>> computedConstellations = new ArrayList<List<Seat>>();
            // check each seat
            for (Seat seat : theatre.getSeats()) {
                if (seat.isOccupied()) {
                    continue;
                }
                final List<Seat> validConstellation = new ArrayList<Seat>(seatCount);
                validConstellation.add(seat);
                Seat currentSeat = seat;
                SeatDirection direction = SeatDirection.RIGHT;
                // first check the right side, then the left side
                boolean turnedAround = false;
                // Extends from the start seat to the right, then turns once and continues to the
                // left of the start seat. --j keeps the number of added neighbours unchanged on
                // the turn. Example with 3 seats: start 10, 11 free, 12 occupied, 9 free gives
                // [10, 11, 9]. findBestConstellation sorts it by column later.
                for (int j = 0; j < seatCount - 1; ++j) {
                    final Seat neighbor = theatre.getSeatAt(currentSeat.getRow(),
                            currentSeat.getCol() + direction.getColMove());
                    // only free neighbours of the same seat type
                    if (neighbor != null && !neighbor.isOccupied()
                            && neighbor.getSeatTypeId().equals(currentSeat.getSeatTypeId())) {
                        validConstellation.add(neighbor);
                        currentSeat = neighbor;
                    } else if (turnedAround) {
                        // no match
                        break;
                    } else {
                        // go back
                        --j;
                        turnedAround = true;
                        currentSeat = seat;
                        direction = SeatDirection.LEFT;
                    }
                }

                // The same block is found again from each of its seats. A seatCount of 0 never
                // matches, so the result is empty and onNoSuggestion follows.
                if (validConstellation.size() == seatCount) {
                    computedConstellations.add(validConstellation);
                }
            }
            return computedConstellations;
        }

        /**
         * Visual effect/feedback here
         *
         * @param relevantSeatsToCheck
         */
        private void animateRandomConstellations(List<List<Seat>> relevantSeatsToCheck) {
            final int listSize = relevantSeatsToCheck.size();
            // show some shares
            for (int i = 0; i < 5; ++i) {
                // Runs on the background thread. The flags set here stay on until
                // findBestConstellation clears all of them.
                final List<Seat> constellation = relevantSeatsToCheck.get(PMUtil.randomInt(0, listSize));
                // temporarily highlight those
                for (Seat s : constellation) {
                    s.searchFlag = true;
                }
                try {
                    Thread.sleep(100);
                    publishProgress(constellation);
                }
                catch (InterruptedException e) { }
            }
        }

        /**
         * Sorts each constellation by column, then sorts the constellations by
         * the distance of their middle seat to the preferred point.
         *
         * @param relevantSeatsToCheck
         * @return the constellation nearest to the preferred point
         */
        private List<Seat> findBestConstellation(List<List<Seat>> relevantSeatsToCheck) {
            // 80% depth (maxRow)
            final int maxRowResult = (int) (theatre.getMaxRow() * 0.8f);
            // the middle
            final int maxColResult = (int) ((theatre.getMaxColumn() + theatre.getMinColumn()) * 0.5f);
            // index of the "middle" seat of a group, like in a 9* group, take index 4
            final int midIndex = (int) (seatCount/2f);
            // need a comparator to be able to sort the lists
            final Comparator<Seat> colComparator = (o1, o2) -> {
                if (o1.getCol() < o2.getCol()) {
                    return -1;
                }
                else if (o1.getCol() > o2.getCol()) {
                    return 1;
                }
                return 0;
            };
            // first: sort by col
            for (List<Seat> constSeats : relevantSeatsToCheck) {
                // order ASC
                Collections.sort(constSeats, colComparator);
            }
            // second: sort by euclid distance
            Collections.sort(relevantSeatsToCheck, (o1, o2) -> {
                Seat mid1 = o1.get(midIndex),
                     mid2 = o2.get(midIndex);
                double s1ToMaxResultPoint = PMUtil.euclideanDistance(mid1.getCol(),
                                                        mid1.getRow(),
                                                        maxColResult,
                                                        maxRowResult),
                       s2ToMaxResultPoint = PMUtil.euclideanDistance(mid2.getCol(),
                                                        mid2.getRow(),
                                                        maxColResult,
                                                        maxRowResult);
                // ASC SORT!
                if (s1ToMaxResultPoint < s2ToMaxResultPoint) {
                    return -1;
                }
                else if (s1ToMaxResultPoint > s2ToMaxResultPoint) {
                    return 1;
                }
                return 0;
            });

            // reset all
            for (Seat s : theatre.getSeats()) {
                s.searchFlag = false;
            }

            // return nearest match
            return relevantSeatsToCheck.get(0);
        }

        @Override
        protected void onProgressUpdate(List<Seat>... values) {
            // Each progress step replaces the whole selection with the shown constellation.
            selectedSeats.clear();
            selectedSeats.addAll(values[0]);
            invalidate();
        }


        @Override
        protected void onPostExecute(List<Seat> result) {
            // The selection is cleared even when nothing was found. Input comes back in both
            // cases.
            selectedSeats.clear();
            active = true;
            if (result != null) {
                selectedSeats.addAll(result);
                invalidate();
                if (listener != null) {
                    listener.onSeatSuggestions(TheatreView.this, result);
                }
            } else {
                if (listener != null) {
                    listener.onNoSuggestion(TheatreView.this);
                }
            }
            // Drops the listener so the finished task no longer references it.
            listener = null;
        }

    }

    public enum SelectionMode {
        SINGLE, GROUP;
    }

    public interface OnTheatreLoadedListener {
        void onTheatreLoaded(Theatre theatre);
    }

    public interface SelectionCheckListener {

        /**
         * Called when the next seat is about to be checked.
         *
         * @param currentSeat
         * @param checker
         */
        void onNextCheck(TheatreSelectionChecker checker, Seat currentSeat, boolean isWheelchairSeat);

        /**
         * Life cycle starts here => get dialog or whatnot shown
         *
         * @param checker
         */
        void onBeginSelectionCheck(TheatreSelectionChecker checker);

        /**
         * All checks are done
         *
         * @param seats seats selected by the seat check algorithm and their respective price groups
         */
        void onFinishSelectionCheck(List<Seat> seats);
    }


    /**
     * Called when the suggestion algorithm has finished with success
     * or no suggestion has been found. <p/>
     * Typically used for finishing a progress dialog, re-enabling user input
     * or showing a toast message.
     */
    public interface OnSuggestionListener {
        /**
         * Best possible seat suggestion algorithm in group selection mode finished successfully.
         *
         * @see #startSuggestionAlgorithm(OnSuggestionListener)
         */
        void onSeatSuggestions(TheatreView theatreView, List<Seat> suggestedSeats);

        /**
         * We are out of seats and suggestionAlgorithm could not find any.
         */
        void onNoSuggestion(TheatreView theatreView);
    }

    public interface OnSeatClickListener {
        /**
         * isSelected is true when the seat was added; group mode always passes true.
         */
        void onSeatClicked(Seat seat, boolean isSelected);

        /**
         * Only sent from single selection mode.
         */
        void onSeatMaximumReached();
    }


    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        List<Seat> selectedSeats;
        SelectionMode selectionMode;
        boolean needsRefresh;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            super(in);
            // read final fields
            Bundle b = in.readBundle(SavedState.class.getClassLoader());
            // selectedSeats stays null when the key is missing.
            if (b.containsKey("selectedSeats")) {
                selectedSeats = new ArrayList<Seat>();
                CollectionBundler.readCollectionFromBundle(selectedSeats, b, Seat.class, "selectedSeats");
            }

            int selectionModeInt = b.getInt("selectionMode", -1);
            if (selectionModeInt >= 0 && selectionModeInt < SelectionMode.values().length) {
                // The mode is stored by ordinal, so reordering SelectionMode changes what restored
                // states mean. Out-of-range values fall back to GROUP.
                selectionMode = SelectionMode.values()[selectionModeInt];
            }
            else {
                selectionMode = SelectionMode.GROUP;
            }
            needsRefresh = b.getBoolean("needsRefresh", false);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // Read order in the Parcel constructor must match this: super state, then the bundle.
            super.writeToParcel(out, flags);
            final Bundle b = new Bundle();
            if (selectedSeats != null) {
                CollectionBundler.writeCollectionToBundle(selectedSeats, b, Seat.class, "selectedSeats");
            }
            b.putInt("selectionMode", selectionMode.ordinal());
            b.putBoolean("needsRefresh", needsRefresh);
            out.writeBundle(b);
        }
    }
}
