/*
 * Gives a TextView start/end-aware compound drawables that are capped to a configured size and
 * tinted. The owning view calls init once with its styled attributes; init loads the drawables,
 * reads the size limits and tint, and sets the drawables. After that, the view calls
 * onSetCompoundDrawables whenever its compound drawables change. That call shrinks each drawable
 * to the limits, hands the drawables back to the view and applies the tint. A flag stops that
 * hand-back from recursing.
 */
package com.bravenix.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.bravenix.util.PMUtil;

public final class PMDrawableDelegate {
	private final TextView view;
	/**
	 * Theme attribute for the fallback tint: the framework colorAccent from Lollipop on, otherwise
	 * an attribute named colorAccent looked up in the app package, which gives 0 if none exists.
	 */
	private final int defaultColorAttr;

	private float drawableWidth;
	private float drawableHeight;
	private ColorStateList drawableTint;

	public PMDrawableDelegate(TextView view) {
		this.view = view;

		if (PMUtil.isAPILevelAbove(Build.VERSION_CODES.LOLLIPOP)) {
			defaultColorAttr = android.R.attr.colorAccent;
		} else {
			final Context context = view.getContext();
			defaultColorAttr = context.getResources().getIdentifier("colorAccent", "attr", context.getPackageName());
		}
	}

	/**
	 * Each side takes the plain attribute first and falls back to the compat one. If both are
	 * unset, the drawable already on the view at that position is kept.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public void init(TypedArray a,
					 int idDrawableStart, int idCompatDrawableStart,
					 int idDrawableTop, int idCompatDrawableTop,
					 int idDrawableEnd, int idCompatDrawableEnd,
					 int idDrawableBottom, int idCompatDrawableBottom,
					 int idDrawableWidth, int idDrawableHeight,
					 int idDrawableTint) {

		final Context context = view.getContext();

		int idStart = a.getResourceId(idDrawableStart, 0);
		if (idStart == 0) {
			idStart = a.getResourceId(idCompatDrawableStart, 0);
		}

		int idTop = a.getResourceId(idDrawableTop, 0);
		if (idTop == 0) {
			idTop = a.getResourceId(idCompatDrawableTop, 0);
		}

		int idEnd = a.getResourceId(idDrawableEnd, 0);
		if (idEnd == 0) {
			idEnd = a.getResourceId(idCompatDrawableEnd, 0);
		}

		int idBottom = a.getResourceId(idDrawableBottom, 0);
		if (idBottom == 0) {
			idBottom = a.getResourceId(idCompatDrawableBottom, 0);
		}

		// getCompoundDrawables returns left, top, right and bottom in that order, so indices 0 and
		// 2 are the current left and right drawables.
		Drawable[] drawables = view.getCompoundDrawables();
		Drawable startD = idStart != 0 ? PMUtil.support21getDrawable(context, idStart) : drawables[0];
		Drawable topD = idTop != 0 ? PMUtil.support21getDrawable(context, idTop) : drawables[1];
		Drawable endD = idEnd != 0 ? PMUtil.support21getDrawable(context, idEnd) : drawables[2];
		Drawable bottomD = idBottom != 0 ? PMUtil.support21getDrawable(context, idBottom) : drawables[3];

		// -1 means no limit; a style index not above 0 and an absent attribute both end up there.
		drawableWidth = idDrawableWidth > 0 ? a.getDimensionPixelSize(idDrawableWidth, -1) : -1;
		drawableHeight = idDrawableHeight > 0 ? a.getDimensionPixelSize(idDrawableHeight, -1) : -1;
		if (idDrawableTint > 0) {
			drawableTint = a.getColorStateList(idDrawableTint);
		} else {
			// With no tint index, the theme's resolved colorAccent value is used, mapped to the
			// enabled state.
			TypedValue color = new TypedValue();
			context.getTheme().resolveAttribute(defaultColorAttr, color, true);
			drawableTint = new ColorStateList(new int[][]{{android.R.attr.state_enabled}}, new int[]{color.data});
		}

		// When the view is a PMButton, setting the drawables calls back into
		// onSetCompoundDrawables, which applies the size limits and tint read above.
		setCompoundDrawablesWithIntrinsicBounds(startD, topD, endD, bottomD);
	}

	public void setCompoundDrawablesWithIntrinsicBounds(Drawable start, Drawable top, Drawable end, Drawable bottom) {
		// In a right-to-left layout, start maps to the right side and end to the left; otherwise
		// start is left.
		boolean isRTL = ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;

		Drawable left = isRTL ? end : start;
		Drawable right = isRTL ? start : end;

		view.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
	}

	/**
	 * Same start/end mapping as above, but the drawables keep whatever bounds they already have.
	 */
	public void setCompoundDrawables(Drawable start, Drawable top, Drawable end, Drawable bottom) {
		boolean isRTL = ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;

		Drawable left = isRTL ? end : start;
		Drawable right = isRTL ? start : end;

		view.setCompoundDrawables(left, top, right, bottom);
	}

	/**
	 * True only while initCompoundDrawableSize hands its resized drawables back to the view.
	 */
	private boolean inCompoundDrawableSize = false;

	public void onSetCompoundDrawables() {
		if (!inCompoundDrawableSize) {
			initCompoundDrawableSize();
		}
	}

	/**
	 * Only shrinks: a drawable larger than a limit is scaled down and keeps its aspect ratio.
	 * Example: bounds of 100x50 (ratio 0.5) with a width limit of 40 become 40x20; a height limit
	 * of 10 then makes them 20x10. The left and top edges stay where they were.
	 */
	private void initCompoundDrawableSize() {
		Drawable[] drawables = view.getCompoundDrawables();
		for (Drawable d : drawables) {
			if (d != null) {
				Rect bounds = d.getBounds();
				float ratio = (float) bounds.height() / (float) bounds.width();
				float width = bounds.width();
				float height = bounds.height();

				if (drawableWidth > 0 && width > drawableWidth) {
					width = drawableWidth;
					height = width * ratio;
				}

				if (drawableHeight > 0 && height > drawableHeight) {
					height = drawableHeight;
					width = height / ratio;
				}

				bounds.right = bounds.left + Math.round(width);
				bounds.bottom = bounds.top + Math.round(height);

				d.setBounds(bounds);
			}
		}

		// guards against re-entry through PMButton.setCompoundDrawables
		inCompoundDrawableSize = true;
		// Handing the drawables back makes the view pick up their new bounds.
		view.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
		// The tint goes on after resizing, on every change, so newly set drawables get tinted as
		// well.
		applyCompoundDrawableTint();
		inCompoundDrawableSize = false;
	}

	private void applyCompoundDrawableTint() {
		// Null when init never ran, for example for a PMButton created without attributes.
		if (drawableTint == null) {
			return;
		}

		Drawable[] drawables = view.getCompoundDrawables();
		for (Drawable d : drawables) {
			if (d != null) {
				PMUtil.support21setDrawableTintList(d, drawableTint);
			}
		}
	}
}
