/*
 * Plays trailers with the YouTube Android player API and maps its callbacks and errors onto
 * TrailerStateListener calls. onCreate must run first: it stores the activity, the container view
 * id, the listener and the API key, and sets youtubeAvailable. onStart then puts a
 * YouTubePlayerFragment into that container and starts initialisation. startPlayback extracts the
 * video id from the URL. When initialisation succeeds, the stored id is cued, and onLoaded starts
 * playback. onStop releases the player, and onDestroy drops every held reference.
 */
package com.bravenix.pmkino3.trailer.youtube;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.annimon.stream.Optional;
import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;
import com.bravenix.pmkino3.interfaces.trailer.TrailerError;
import com.bravenix.pmkino3.interfaces.trailer.TrailerPlayer;
import com.bravenix.pmkino3.interfaces.trailer.TrailerStateListener;
import com.bravenix.pmkino3.interfaces.trailer.TrailerViewProvider;
import com.bravenix.pmkino3.utils.LibraryUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public final class YouTubeTrailerPlayer implements TrailerPlayer, YouTubePlayer.OnInitializedListener, YouTubePlayer
        .PlayerStateChangeListener {

    private static final Pattern YOUTUBE_PATTERN = Pattern.compile("(?:https://)?(?:www.)?youtu(?:be.com|.be)/(?:watch\\?v=|v/)?(.*)");

    /**
     * These stay empty until onCreate and are emptied again in onDestroy, so each callback checks
     * for presence before using them.
     */
    private Optional<AppCompatActivity> activityContext = Optional.empty();
    private Optional<YouTubePlayer> player = Optional.empty();
    private Optional<TrailerStateListener> stateListener = Optional.empty();

    // view container id
    private int videoViewContainerId;
    // youtube api key
    private String youTubeApiKey;
    // the youtube video id
    private String youTubeVideoId;

    // is the youTube api available?
    private boolean youtubeAvailable;

    @Override
    public boolean canHandle(String webViewUrl) {
        // matches() requires the whole URL to fit the pattern, while startPlayback uses find().
        return YOUTUBE_PATTERN.matcher(webViewUrl).matches();
    }

    @Override
    public void onCreate(TrailerViewProvider trailerViewProvider, TrailerStateListener listener) {
        final AppCompatActivity activity = trailerViewProvider.getActivity();
        this.activityContext = Optional.of(activity);
        videoViewContainerId = trailerViewProvider.getVideoContainerView().getId();
        stateListener = Optional.of(listener);
        // The API key comes from a string resource of the host activity.
        youTubeApiKey = activity.getString(R.string.pmkino3___trailer_youtube_api_key);
        checkYouTubeAvailability();
    }

    /**
     * Sets youtubeAvailable and reports any failure to the listener. A missing service with no
     * Play Store gives PLAY_STORE_NOT_INSTALLED. Other user-recoverable results show the library's
     * resolution dialog. Unrecoverable results give PLAYER_UNAVAILABLE.
     */
    private void checkYouTubeAvailability() {
        if (!activityContext.isPresent() || !stateListener.isPresent()) {
            // nothing to check without an activity and a listener
            return;
        }

        final AppCompatActivity activity = activityContext.get();
        final TrailerStateListener listener = stateListener.get();
        final YouTubeInitializationResult result = YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(activity);
        youtubeAvailable = (result == YouTubeInitializationResult.SUCCESS);
        if (!youtubeAvailable) {
            if (result.isUserRecoverableError()) {
                if (result == YouTubeInitializationResult.SERVICE_MISSING && !LibraryUtil.hasPlayStoreInstalled(activity)) {
                    listener.onError(TrailerError.PLAY_STORE_NOT_INSTALLED);
                } else {
                    // Request code 72 is what onActivityResult matches to recheck and reinitialise
                    // after the user acts on the dialog.
                    Dialog d = result.getErrorDialog(activity, 72);
                    // The listener is read when the cancel happens, because onDestroy may have
                    // cleared it by then.
                    d.setOnCancelListener(di -> {
                        if (stateListener.isPresent()) {
                            stateListener.get().onError(TrailerError.CANCELED);
                        }
                    });
                    d.show();
                }
            } else {
                listener.onError(TrailerError.PLAYER_UNAVAILABLE);
            }

        }
    }

    @Override
    public void onStart() {
        initializeYouTube();
    }

    @Override
    public void setTitle(String title) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 72) {
            // Rechecking first refreshes youtubeAvailable, which initializeYouTube requires before
            // it does anything.
            checkYouTubeAvailability();
            initializeYouTube();
        }
    }

    @Override
    public void startPlayback(String webViewUrl) {
        Matcher matcher = YOUTUBE_PATTERN.matcher(webViewUrl);
        // A URL that does not match throws instead of leaving a stale video id in place.
        if (matcher.find()) {
            youTubeVideoId = matcher.group(1);
        } else {
            throw new RuntimeException("can't handle this url: " + webViewUrl);
        }
        // The player exists only between a successful initialisation and onStop. If it is absent,
        // the id stored here is cued once initialisation succeeds.
        if (player.isPresent()) {
            player.get().play();
        }
    }

    private void initializeYouTube() {
        if (!youtubeAvailable) {
            return;
        }
        // Each call builds a new fragment that replaces whatever is in the container under the tag
        // "player". commitAllowingStateLoss lets the transaction run even after the activity has
        // saved its state.
        YouTubePlayerFragment playerFragment = YouTubePlayerFragment.newInstance();
        if (activityContext.isPresent()) {
            activityContext.get().getFragmentManager()
                    .beginTransaction()
                    .replace(videoViewContainerId, playerFragment, "player")
                    .commitAllowingStateLoss();
        }
        playerFragment.initialize(youTubeApiKey, this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
        player.setManageAudioFocus(true);
        // Registering this object routes onLoading, onLoaded, onVideoStarted, onVideoEnded and
        // onError back into this class.
        player.setPlayerStateChangeListener(this);
        player.setFullscreen(false);
        this.player = Optional.of(player);
        // A restored player keeps its video, so only a fresh player cues the stored id. cueVideo
        // loads without playing, and onLoaded then starts playback.
        if (!wasRestored) {
            player.cueVideo(youTubeVideoId);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        if (!stateListener.isPresent()) {
            return;
        }
        final TrailerStateListener listener = stateListener.get();
        TrailerError error = null;
        // Any result not listed leaves error null, so nothing is reported for it.
        switch (result) {
            case DEVELOPER_KEY_INVALID:
            case INVALID_APPLICATION_SIGNATURE:
            case INTERNAL_ERROR:
                error = TrailerError.DEVELOPER_ERROR;
                break;
            case SERVICE_DISABLED:
            case CLIENT_LIBRARY_UPDATE_REQUIRED:
            case SERVICE_INVALID:
            case SERVICE_VERSION_UPDATE_REQUIRED:
            case SERVICE_MISSING:
                error = TrailerError.PLAYER_UNAVAILABLE;
                break;
            case ERROR_CONNECTING_TO_SERVICE:
            case NETWORK_ERROR:
            case UNKNOWN_ERROR:
                error = TrailerError.UNKNOWN;
                break;
        }
        if (error != null) {
            listener.onError(error);
        }
    }

    @Override
    public void onLoading() {
        Timber.i("onLoading()");
        stateListener.ifPresent(TrailerStateListener::onLoadingStarted);
    }

    @Override
    public void onLoaded(String videoId) {
        Timber.i("onLoaded()");
        stateListener.ifPresent(TrailerStateListener::onLoadingFinished);
        // Playback starts automatically as soon as the cued video has loaded.
        player.ifPresent(YouTubePlayer::play);
    }

    @Override
    public void onAdStarted() {
        Timber.i("onAdStarted()");
    }

    @Override
    public void onVideoStarted() {
        Timber.i("onVideoStarted()");
        stateListener.ifPresent(TrailerStateListener::onPlaybackStarted);
    }

    @Override
    public void onVideoEnded() {
        Timber.i("onVideoEnded()");
        stateListener.ifPresent(TrailerStateListener::onPlaybackFinished);
    }

    @Override
    public void onError(YouTubePlayer.ErrorReason reason) {
        Timber.wtf("YouTube Trailer Playback error: %s (video id=%s)", reason, youTubeVideoId);
        if (!stateListener.isPresent()) {
            return;
        }
        final TrailerStateListener listener = stateListener.get();
        TrailerError error = null;
        // Player errors fall into four groups: user or settings refusals, unplayable content, view
        // or overlay problems, and internal or network failures. Any reason not listed reports
        // nothing.
        switch (reason) {
            case AUTOPLAY_DISABLED:
            case USER_DECLINED_HIGH_BANDWIDTH:
            case USER_DECLINED_RESTRICTED_CONTENT:
                error = TrailerError.PLAYER_UNAVAILABLE;
                break;
            case NOT_PLAYABLE:
            case EMPTY_PLAYLIST:
                error = TrailerError.PLAYBACK_FAILED;
                break;
            case PLAYER_VIEW_NOT_VISIBLE:
            case PLAYER_VIEW_TOO_SMALL:
            case UNAUTHORIZED_OVERLAY:
                error = TrailerError.DEVELOPER_ERROR;
                break;
            case INTERNAL_ERROR:
            case NETWORK_ERROR:
            case UNEXPECTED_SERVICE_DISCONNECTION:
            case UNKNOWN:
                error = TrailerError.UNKNOWN;
                break;

        }
        if (error != null) {
            listener.onError(error);
        }
    }

    @Override
    public void onScreenSizeChanged(int measuredWidth, int measuredHeight) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void onStop() {
        // Without the service no player was ever created, so there is nothing to release.
        if (!youtubeAvailable) {
            return;
        }
        player.ifPresent(YouTubePlayer::release);
        // Clearing the player makes later startPlayback calls skip play() until onStart builds a
        // new one.
        player = Optional.empty();
    }

    @Override
    public void onDestroy() {
        // References are dropped here without calling release. Releasing is done only by onStop.
        player = Optional.empty();
        stateListener = Optional.empty();
        activityContext = Optional.empty();
    }
}
