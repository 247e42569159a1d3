/*
 * Button whose compound drawables can be given relative to text direction, capped in width and
 * height, and tinted, all through attributes of the PMButton styleable. Construction reads those
 * attributes into a PMDrawableDelegate. After that, every change of the compound drawables is
 * passed to the delegate, so it can resize and tint them again.
 */
package com.bravenix.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.bravenix.R;

public class PMButton extends AppCompatButton {
	/**
	 * One delegate per button; it holds the size limits and tint that init reads.
	 */
	private final PMDrawableDelegate delegate = new PMDrawableDelegate(this);

	public PMButton(Context context) {
		super(context);
		init(null);
	}

	public PMButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public PMButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	/**
	 * Without attributes the delegate is never initialised. Its size limits then stay 0, which
	 * turns resizing off, and its tint stays null, which skips tinting.
	 */
	private void init(AttributeSet attrs) {
		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PMButton);
			delegate.init(a,
				R.styleable.PMButton_drawableStart, R.styleable.PMButton_drawableStartCompat,
				R.styleable.PMButton_drawableTop, R.styleable.PMButton_drawableTopCompat,
				R.styleable.PMButton_drawableEnd, R.styleable.PMButton_drawableEndCompat,
				R.styleable.PMButton_drawableBottom, R.styleable.PMButton_drawableBottomCompat,
				R.styleable.PMButton_drawableWidth, R.styleable.PMButton_drawableHeight,
				R.styleable.PMButton_drawableTint);
			// Recycled right after init, which reads every value it needs from the array before
			// returning.
			a.recycle();
		}
	}

	@Override
	public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
		super.setCompoundDrawables(left, top, right, bottom);
		// the delegate is still null while the super constructor runs
		if (delegate != null) {
			delegate.onSetCompoundDrawables();
		}
	}
}
