package com.bravenix.pmkino3.interfaces.trailer;

/**
 * Reported through TrailerStateListener.onError. NONE stands for no failure.
 */
public enum TrailerError {
    /**
     * No error at all
     */
    NONE,
    /**
     * Cancelled by the user
     */
    CANCELED,
    /**
     * Play Store is not installed
     */
    PLAY_STORE_NOT_INSTALLED,
    DEVELOPER_ERROR,
    /**
     * Playback failed
     */
    PLAYBACK_FAILED,
    /**
     * The player is unavailable
     */
    PLAYER_UNAVAILABLE,
    UNKNOWN
}
