package com.bravenix.pmkino3.views.main.info.widget;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Listener for state (expanded/collapsed) of the appbar layout
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starting as IDLE means a first mid-scroll offset sends no callback, while a first offset of
     * 0 sends EXPANDED.
     */
    private State currentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means fully expanded. Scrolling the whole scroll range or more means
        // fully collapsed.
        if (verticalOffset == 0) {
            // The callback fires only on a change of state, not on every offset.
            if (currentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            currentState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (currentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            currentState = State.COLLAPSED;
        } else {
            if (currentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            currentState = State.IDLE;
        }
    }

    /**
     * Notifies about the new state of the app-bar..
     * <p>
     *
     * @param appBarLayout layout instance who calls this callback
     * @param state        new state of the layout
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
