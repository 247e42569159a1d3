/*
 * Part of the stand-in for the YouTube Android Player API (not served): the player a YouTubePlayerFragment hands out.
 * It plays nothing: it records the cued video id (getCuedVideoId, for tests) and reports it as loaded.
 */
package com.google.android.youtube.player;

import android.util.Log;

public final class StandInYouTubePlayer implements YouTubePlayer {

    private static final String TAG = "YouTubePlayer";

    private PlayerStateChangeListener stateChangeListener;
    private String cuedVideoId;
    private boolean released;

    StandInYouTubePlayer() {
    }

    /** The id of the last video cued, or null. */
    public String getCuedVideoId() {
        return cuedVideoId;
    }

    @Override
    public void setPlayerStyle(PlayerStyle style) {
    }

    @Override
    public void setManageAudioFocus(boolean manage) {
    }

    @Override
    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        stateChangeListener = listener;
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
    }

    @Override
    public void cueVideo(String videoId) {
        if (released) {
            return;
        }
        cuedVideoId = videoId;
        // Heard at once, inside cueVideo, unlike the real player, which reports loading later.
        if (stateChangeListener != null) {
            stateChangeListener.onLoading();
            stateChangeListener.onLoaded(videoId);
        }
    }

    @Override
    public void play() {
        Log.i(TAG, "play " + cuedVideoId + " (the stand-in does not play videos)");
    }

    @Override
    public void release() {
        released = true;
        stateChangeListener = null;
    }
}
