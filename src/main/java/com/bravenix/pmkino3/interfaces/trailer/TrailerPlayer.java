/*
 * Contract for a trailer player with an activity-like lifecycle. It receives screen size, touch
 * and activity-result events, and plays a URI that it reports it can handle. onCreate supplies the
 * view provider and the state listener that the player reports through.
 */
package com.bravenix.pmkino3.interfaces.trailer;

import android.content.Intent;
import android.view.MotionEvent;

public interface TrailerPlayer {
    /**
     * No-op player that handles no URI, consumes no touch events and ignores every lifecycle call.
     * It can be used wherever no real player is present.
     */
    TrailerPlayer NULL = new TrailerPlayer() {
        @Override
        public void onCreate(TrailerViewProvider viewProvider, TrailerStateListener stateListener) {
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public void onScreenSizeChanged(int width, int height) {
        }

        @Override
        public void setTitle(String title) {
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return false;
        }

        @Override
        public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        }

        @Override
        public void startPlayback(String uri) {
        }

        @Override
        public boolean canHandle(String uri) {
            return false;
        }
    };

    void onCreate(TrailerViewProvider viewProvider, TrailerStateListener stateListener);

    void onStart();

    void onStop();

    void onDestroy();

    void onScreenSizeChanged(int width, int height);

    void setTitle(String title);

    boolean onTouchEvent(MotionEvent event);

    void onActivityResult(final int requestCode, final int resultCode, Intent data);

    void startPlayback(String uri);

    boolean canHandle(String uri);
}
