/*
 * Stand-in for the YouTube Android Player API's YouTubePlayerFragment (the API is not served), a framework
 * android.app.Fragment showing a black player area. initialize() hands a StandInYouTubePlayer to the listener once the
 * fragment has started (right away if it already has); getPlayer() gives tests that player.
 */
package com.google.android.youtube.player;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider {

    private YouTubePlayer.OnInitializedListener pendingListener;
    private StandInYouTubePlayer player;
    private boolean restored;
    private boolean started;

    public static YouTubePlayerFragment newInstance() {
        return new YouTubePlayerFragment();
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        // developerKey is ignored in this stub, so no key check and no DEVELOPER_KEY_INVALID
        // failure.
        pendingListener = listener;
        if (started) {
            deliverPlayer();
        }
    }

    /** The player handed out, or null before initialization. */
    public StandInYouTubePlayer getPlayer() {
        return player;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restored = savedInstanceState != null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout playerView = new FrameLayout(inflater.getContext());
        playerView.setBackgroundColor(Color.BLACK);
        return playerView;
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;
        if (pendingListener != null) {
            deliverPlayer();
        }
    }

    private void deliverPlayer() {
        YouTubePlayer.OnInitializedListener listener = pendingListener;
        pendingListener = null;
        if (player == null) {
            player = new StandInYouTubePlayer();
        }
        listener.onInitializationSuccess(this, player, restored);
    }

    @Override
    public void onStop() {
        started = false;
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }
}
