/* Stand-in for the YouTube Android Player API's YouTubePlayer (the API is not served): the player a Provider hands out, with its listener types. */
package com.google.android.youtube.player;

public interface YouTubePlayer {

    void setPlayerStyle(PlayerStyle style);

    void setManageAudioFocus(boolean manage);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    void setFullscreen(boolean fullscreen);

    /** Loads the video without playing it; the state-change listener hears onLoading and onLoaded. */
    void cueVideo(String videoId);

    void play();

    void release();

    /** What hands out players: the YouTubePlayerFragment. */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    enum PlayerStyle {
        DEFAULT
    }

    enum ErrorReason {
        AUTOPLAY_DISABLED,
        USER_DECLINED_HIGH_BANDWIDTH,
        USER_DECLINED_RESTRICTED_CONTENT,
        NOT_PLAYABLE,
        EMPTY_PLAYLIST,
        PLAYER_VIEW_NOT_VISIBLE,
        PLAYER_VIEW_TOO_SMALL,
        UNAUTHORIZED_OVERLAY,
        INTERNAL_ERROR,
        NETWORK_ERROR,
        UNEXPECTED_SERVICE_DISCONNECTION,
        UNKNOWN
    }
}
