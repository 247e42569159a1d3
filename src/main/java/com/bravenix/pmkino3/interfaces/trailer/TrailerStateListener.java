/*
 * Callbacks a trailer player uses to report loading, playback start and finish, and errors.
 */
package com.bravenix.pmkino3.interfaces.trailer;

public interface TrailerStateListener {
    void onLoadingStarted();

    void onLoadingFinished();

    void onPlaybackStarted();

    void onPlaybackFinished();

    void onError(TrailerError error);
}
