/*
 * DrawerLayout variant whose touch interception falls back to not intercepting on
 * ArrayIndexOutOfBoundsException, plus shortcuts that open, close and query the drawer at the
 * start edge.
 */
package com.bravenix.pmkino3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * DrawerLayout that ignores ArrayIndexOutOfBoundsExceptions thrown while intercepting touch events.
 */
public class KinoDrawerLayout extends DrawerLayout {

    public KinoDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public KinoDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KinoDrawerLayout(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (ArrayIndexOutOfBoundsException e) {
            // Returning false lets the event go on to child views as if the layout had not
            // intercepted it.
            return false;
        }
    }

    /**
     * Gravity.START resolves to the left or right edge according to the layout direction.
     */
    public boolean isDrawerOpen() {
        return super.isDrawerOpen(Gravity.START);
    }

    public void openDrawer() {
        super.openDrawer(Gravity.START);
    }

    public void closeDrawer() {
        super.closeDrawer(Gravity.START);
    }

}
