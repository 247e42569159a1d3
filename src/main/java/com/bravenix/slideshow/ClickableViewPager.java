/*
 * ViewPager that tells its registered listeners when a touch starts and ends, and when the touch
 * is a tap. Each ACTION_DOWN seen while intercepting records the start point and fires
 * onTouchDown. Each ACTION_UP that reaches onTouchEvent fires onClick first, but only if the
 * finger moved no more than 4dp on either axis, then onTouchUp. Paging itself is left to
 * ViewPager, and both touch methods return its result.
 */
package com.bravenix.slideshow;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager that reports clicks and touch down/up events to its listeners.
 */
public class ClickableViewPager extends ViewPager {

    public interface ClickListener {
        void onClick(ClickableViewPager pager);
    }

    public interface TouchListener {
    	void onTouchDown(ClickableViewPager pager);
    	void onTouchUp(ClickableViewPager pager);
    }

    /**
     * Listeners are called in the order they were added; adding the same listener twice makes it
     * get called twice.
     */
    private final List<ClickListener> clickListeners = new ArrayList<>(2);
    private final List<TouchListener> touchListeners = new ArrayList<>(2);
    /**
     * Tap tolerance in pixels, derived from 4dp: for example 8px on a display with density 2.
     */
    private final float clickThreshold;

    private float startX;
    private float startY;

    public ClickableViewPager(final Context context) {
        this(context, null);
    }

    public ClickableViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        clickThreshold = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                context.getResources().getDisplayMetrics());
    }

    public void addClickListener(final ClickListener listener) {
        clickListeners.add(listener);
    }

    public void addTouchListener(final TouchListener listener) {
        touchListeners.add(listener);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        // Recorded while intercepting because the parent sees ACTION_DOWN here before any child
        // receives it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startX = event.getX();
            startY = event.getY();
            notifyTouchListener(MotionEvent.ACTION_DOWN);
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Measured against the point stored on the last ACTION_DOWN.
            if (isAClick(event.getX(), event.getY()))
                notifyClickListener();
            notifyTouchListener(MotionEvent.ACTION_UP);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Final so subclasses cannot override these; the listener lists above are the way to observe
     * clicks and touches.
     */
    @Override @Deprecated
    public final void setOnClickListener(final OnClickListener listener) { super.setOnClickListener(listener); }
    @Override @Deprecated
    public final void setOnTouchListener(final OnTouchListener listener) { super.setOnTouchListener(listener); }

    private boolean isAClick(final float endX, final float endY) {
        final float differenceX = Math.abs(startX - endX);
        final float differenceY = Math.abs(startY - endY);
        // Inclusive on both axes: with an 8px threshold, a move of 8px right and 3px down counts
        // as a tap, but 9px right does not.
        return differenceX <= clickThreshold && differenceY <= clickThreshold;
    }

    private void notifyClickListener() {
        for (final ClickListener clickListener : clickListeners)
            clickListener.onClick(this);
    }

    private void notifyTouchListener(final int action) {
        for (final ClickableViewPager.TouchListener touchListener : touchListeners)
        	if(action==MotionEvent.ACTION_DOWN) touchListener.onTouchDown(this);
        	else touchListener.onTouchUp(this);
    }
}
