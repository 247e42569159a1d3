/*
 * Extends the TalteFen text view with optional behaviour that is read from XML attributes once, at
 * construction. With fitToWidth on, refitText binary-searches a pixel text size between the min
 * and max bounds; it runs on text change, width change and measure, using a separate paint for
 * trial measurements. Orientation 1 or 2 swaps the measure specs and draws the layout on a rotated
 * canvas. Background colour changes can switch the text to a dark or light colour by luminance.
 * Negative line spacing adds height in onMeasure, and line spacing values are recorded so the
 * getters can return them where the platform getters are not used.
 */
package com.bravenix.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import taltefen.TalteFen;

import com.bravenix.R;
import com.bravenix.util.AllCapsTransformationMethod;
import com.bravenix.util.PMUtil;

/**
 * TextView with various features
 *
 */
public class PMTextView extends TalteFen {

	/**
	 * Recomputed on every setLineSpacing call; onMeasure reads it to enlarge the measured height.
	 */
	private boolean      hasNegativeLineSpacing = false;

	/**
	 * Read from the textOrientation attribute; any non-zero value swaps width and height in
	 * onMeasure and draws through a rotated canvas in onDraw.
	 */
	private int          orientation            = 0;   // 0 = horizontal, 1 = portrait, 2 = landscape

	/**
	 * Only init sets this, and only init creates testPaint, which refitText needs.
	 */
	private boolean      fitToWidth             = false;

	private boolean      contrastingTextColor   = false;
	private int          contrastDarkColor      = 0xFF000000;
	private int          contrastLightColor     = 0xFFFFFFFF;

	/**
	 * Trial sizes are applied to this copy so the search never changes the view's own paint.
	 */
	private Paint        testPaint;

	/**
	 * Assigned only after the superclass constructor returns, so overridden methods called during
	 * that constructor see null here.
	 */
	private final PMDrawableDelegate delegate;
	/**
	 * Both bounds are in pixels and stay 0 when no attributes are given.
	 */
	private int          minTextSize;
	private int          maxTextSize;

    private float supportLineSpacingExtra = 0f;
    private float supportLineSpacingMultiplier = 1f;

	/* --------------------------------------------------------------------------------------------------------------------------------------------
	 * Initialization
	 * --------------------------------------------------------------------------------------------------------------------------------------------*/

	public PMTextView(Context context) {
		super(context);
        delegate = new PMDrawableDelegate(this);

        init(null);
	}

	public PMTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
        delegate = new PMDrawableDelegate(this);
        init(attrs);
	}

	public PMTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
        delegate = new PMDrawableDelegate(this);
        init(attrs);
	}

	private void init(AttributeSet attrs) {
        // In the layout editor no attributes are read, so every feature keeps its default.
        if (isInEditMode()) {
            return;
        }

		final Context context = getContext();

		// Parameters
		if (attrs != null) {
			final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PMTextView);

			minTextSize     		= a.getDimensionPixelSize(R.styleable.PMTextView_minFontSize, getResources().getDimensionPixelSize(R.dimen.textsize_tiny));
            // The text size the superclass constructor has already applied becomes the upper
            // bound, so fitting only ever shrinks from the declared size.
            maxTextSize     		= (int) getTextSize();
            PMUtil.support16initLineSpacing(this, attrs, 0, 1);
            fitToWidth      		= a.getBoolean(R.styleable.PMTextView_fitToWidth, false);
            orientation     		= a.getInt(R.styleable.PMTextView_textOrientation, 0);
            delegate.init(a, R.styleable.PMTextView_drawableStart, R.styleable.PMTextView_drawableStartCompat,
                             R.styleable.PMTextView_drawableTop, R.styleable.PMTextView_drawableTopCompat,
                             R.styleable.PMTextView_drawableEnd, R.styleable.PMTextView_drawableEndCompat,
                             R.styleable.PMTextView_drawableBottom, R.styleable.PMTextView_drawableBottomCompat,
                             R.styleable.PMTextView_drawableWidth, R.styleable.PMTextView_drawableHeight,
                             R.styleable.PMTextView_drawableTint);
			contrastingTextColor	= a.getBoolean(R.styleable.PMTextView_useContrastingTextColors, false);
			contrastDarkColor		= a.getColor(R.styleable.PMTextView_contrastDarkTextColor, contrastDarkColor);
			contrastLightColor		= a.getColor(R.styleable.PMTextView_contrastLightTextColor, contrastLightColor);

			// The TypedArray must be released after its last read; the delegate reads from it
			// before this point.
			a.recycle();
		}

		if (fitToWidth) {
			this.testPaint = new Paint(getPaint());

			// Swapping keeps lo <= hi for the search; a min of 40 and a max of 24 becomes the
			// range 24 to 40.
			if (minTextSize > maxTextSize) {
				final int temp  = minTextSize;
				minTextSize     = maxTextSize;
				maxTextSize     = temp;
			}
		}
	}

	/*--------------------------------------------------------------------------------------------------------------------------------------------
	 * Fit to width
	 * ---------------------------------------------------------------------------------------------------------------------------------------------*/

	/**
	 * Resize the text size to fit the specified width.
	 *
	 * @param text  The text to fit in
	 * @param textWidth The available width, including padding
	 */
	private void refitText(CharSequence text, int textWidth) {
		final String content    = text.toString();

		// A width of 0 occurs before the first layout; onSizeChanged refits once the real width is
		// known.
		if (textWidth <= 0) {
			return;
		}

		// The search compares only the text itself against the width inside the horizontal
		// padding.
		final int targetWidth   = textWidth - getPaddingLeft() - getPaddingRight();

		float hi                = maxTextSize;
		float lo                = minTextSize;

		testPaint.set(getPaint());

		// Algorithm to fit text: binary search between the minimum/maximum sizes
		while ((hi - lo) > 0.5f)
		{
			// Each step halves the range. For 12 to 40 px, the range shrinks 28, 14, 7, 3.5, 1.75,
			// 0.875, 0.4375, so six measurements are made.
			final float size        = (hi + lo) / 2;
			testPaint.setTextSize(size);
			// An exact fit counts as too big, so the result stays strictly narrower than the
			// target.
			if (testPaint.measureText(content) >= targetWidth)
			{
				hi = size; // too big
			}
			else
			{
				lo = size; // too small
			}
		}

		// Use lo so that we undershoot rather than overshoot
		setTextSize(TypedValue.COMPLEX_UNIT_PX, lo);
	}

	/*--------------------------------------------------------------------------------------------------------------------------------------------
	 * Public API
	 * ---------------------------------------------------------------------------------------------------------------------------------------------*/

	/**
	 * Check the luminance of the specified color and set the text color with respect to the provided color
	 * @param backgroundColor the background color
	 */
	private void checkContrastingTextColor(int backgroundColor) {
		if (contrastingTextColor) {
			final float luminance   = PMUtil.colorLuminance(backgroundColor);

			// A value above 0.5 means a bright background and picks the dark text colour; anything
			// else picks the light one.
			if (luminance > 0.5f) {
				setTextColor(contrastDarkColor);
			}
			else {
				setTextColor(contrastLightColor);
			}
		}
	}

	@Override
	public void setBackgroundColor(int color) {
		super.setBackgroundColor(color);
		checkContrastingTextColor(color);
	}

	@Override
	public void setBackgroundDrawable(Drawable background) {
		super.setBackgroundDrawable(background);

		// Only a plain colour background can be checked; any other drawable leaves the text colour
		// unchanged.
		if (background instanceof ColorDrawable) {
			final ColorDrawable cd    = (ColorDrawable) background;
			final int color           = cd.getColor();
			checkContrastingTextColor(color);
		}
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		if (fitToWidth) {
			// Uses the current width, which is 0 before layout, so refitText returns early then.
			refitText(text, this.getWidth());
		}

		super.onTextChanged(text, start, lengthBefore, lengthAfter);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		if (fitToWidth) {
			// Height-only changes skip the refit, because the fitted size depends only on width.
			if (w != oldw && getText() != null) {
				refitText(getText(), w);
			}
		}

		super.onSizeChanged(w, h, oldw, oldh);
	}

	// Store that line spacing has negative image in this PMTextView to fix it up in onMeasure
	@Override
	public void setLineSpacing(float add, float mult) {
        supportLineSpacingExtra = add;
        supportLineSpacingMultiplier = mult;
		// For example, add -4 or mult 0.8 sets the flag; a later call with add 0 and mult 1 clears
		// it again.
		hasNegativeLineSpacing = add < 0 || mult < 1f;
		super.setLineSpacing(add, mult);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (orientation == 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			// The text is laid out against the height constraint as its width; swapping the
			// results makes the view occupy the rotated box.
			super.onMeasure(heightMeasureSpec, widthMeasureSpec);
			setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
		}

		// Expand the PMTextView height if it has negative line spacing extra
		if (hasNegativeLineSpacing) {
			final Layout l        = getLayout();
			// The last line's descent is multiplied by five, and its absolute value is added to
			// the height.
			final int descent   = l.getLineDescent(l.getLineCount() - 1) * 5;
			final int negative  = descent < 0 ? (-1) * descent : descent;
			setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() + negative);
		}

		if (fitToWidth) {
			// The full spec size is used whatever the spec mode, so the view claims all offered
			// width; a size of 0 makes refitText return early.
			final int allottedWidth		= MeasureSpec.getSize(widthMeasureSpec);
			final int allottedHeight	= getMeasuredHeight();

			if (getText() != null) {
				refitText(getText().toString(), allottedWidth);
			}

			setMeasuredDimension(allottedWidth, allottedHeight);
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (this.orientation == 0) {
			super.onDraw(canvas);
		} else {
			TextPaint textPaint     = getPaint();
			// super.onDraw is skipped here, so the paint colour and drawable state it would set
			// are applied by hand.
			textPaint.setColor(getCurrentTextColor());
			textPaint.drawableState = getDrawableState();

			canvas.save();
			// Orientation 2 moves the origin to the right edge and turns clockwise, so lines run
			// top to bottom; orientation 1 moves it to the bottom and turns anticlockwise, so they
			// run bottom to top.
			if (orientation == 2) {
				canvas.translate(getWidth(), 0);
				canvas.rotate(90);
			} else if (orientation == 1) {
				canvas.translate(0, getHeight());
				canvas.rotate(-90);
			}

			if (getLayout() != null) {
				// The padding offset is applied after rotation, so it is in rotated coordinates.
				canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
				getLayout().draw(canvas);
			}
			canvas.restore();
		}
	}

	/*-----------------------------------------------------------------------------------------------------------------*
	 * Forwarding methods
	 *-----------------------------------------------------------------------------------------------------------------*/
	@Override
	public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
		super.setCompoundDrawables(left, top, right, bottom);
		// Null while the superclass constructor runs; see the field.
		if (delegate != null) {
			delegate.onSetCompoundDrawables();
		}
	}

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public float getLineSpacingExtra() {
        // Where the helper reports a level above JELLY_BEAN the platform value is used; otherwise
        // the value recorded in setLineSpacing is returned.
        return PMUtil.isAPILevelAbove(Build.VERSION_CODES.JELLY_BEAN) ? super.getLineSpacingExtra() : supportLineSpacingExtra;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void setAllCaps(boolean allCaps) {
        if (PMUtil.isAPILevelAbove(Build.VERSION_CODES.ICE_CREAM_SANDWICH)) {
            super.setAllCaps(allCaps);
        } else {
            // Passing false sets a null transformation method, which clears any transformation,
            // not only caps.
            setTransformationMethod(allCaps ? new AllCapsTransformationMethod(getContext()) : null);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public float getLineSpacingMultiplier() {
        // Same branch as getLineSpacingExtra, returning the recorded multiplier, which defaults to
        // 1.
        return PMUtil.isAPILevelAbove(Build.VERSION_CODES.JELLY_BEAN) ? super.getLineSpacingMultiplier() : supportLineSpacingMultiplier;
    }
}
