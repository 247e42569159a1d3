/*
 * Picks a trailer player for the url in the intent and forwards the activity's lifecycle, results,
 * touches and window size to it, while the player reports loading, playback and errors back
 * through the listener methods. The player field holds TrailerPlayer.NULL before a player is
 * chosen and again after destroy, so the forwarding calls need no null checks. If no player takes
 * the url, the activity offers it to another app, if one exists, and finishes at once.
 */
package com.bravenix.pmkino3.views.trailer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.annimon.stream.Optional;
import com.bravenix.pmkino3.AppComponent;
import com.bravenix.pmkino3.controllers.trailer.TrailerPlayerProvider;
import com.bravenix.pmkino3.interfaces.trailer.TrailerError;
import com.bravenix.pmkino3.interfaces.trailer.TrailerPlayer;
import com.bravenix.pmkino3.interfaces.trailer.TrailerStateListener;
import com.bravenix.pmkino3.interfaces.trailer.TrailerViewProvider;
import com.bravenix.pmkino3.utils.LibraryUtil;
import com.bravenix.pmkino3.views.base.BaseActivity;

import de.eifelkinopruem.android.R;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * plays the trailer given by the extras "trailer_title" and "trailer_url" with the first {@link TrailerPlayer}
 * that can handle the url; without one the url is handed to another app
 */
public class TrailerActivity extends BaseActivity implements TrailerViewProvider, TrailerStateListener {

	public static final String EXTRA_TITLE = "trailer_title";
	public static final String EXTRA_URL = "trailer_url";

	@Inject TrailerPlayerProvider trailerPlayerProvider;

	/**
	 * Stays NULL when onCreate finishes early, so onStart, onStop and the other forwards still
	 * work without a null check.
	 */
	private TrailerPlayer player = TrailerPlayer.NULL;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_trailer;
	}

	@Override
	protected void onCreateComponent(AppComponent appComponent) {
		appComponent.inject(this);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String title = getIntent().getStringExtra(EXTRA_TITLE);
		String url = getIntent().getStringExtra(EXTRA_URL);
		// A missing url skips the lookup: no extra gives an empty result, and the activity
		// finishes without starting anything.
		Optional<TrailerPlayer> found = url == null ? Optional.empty() : trailerPlayerProvider.find(url);
		if (!found.isPresent()) {
			if (url != null) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				try {
					// ActivityNotFoundException means no app handles the url; the base handler
					// gets the exception and the intent.
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					onUnhandledExternalIntent(e, intent);
				}
			}
			// Finishes whether or not another app took the url, and the return leaves the player
			// as NULL.
			finish();
			return;
		}

		player = found.get();
		// onCreate hands over this activity as view provider and listener before setTitle and
		// startPlayback are called.
		player.onCreate(this, this);
		player.setTitle(title);
		player.startPlayback(url);
	}

	@Override
	protected void onStart() {
		super.onStart();
		player.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		player.onStop();
	}

	@Override
	protected void onDestroyed() {
		player.onDestroy();
		player = TrailerPlayer.NULL;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		player.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The player sees each touch first; the activity's own handling runs only if the player
		// does not consume it.
		return player.onTouchEvent(event) || super.onTouchEvent(event);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		View container = getVideoContainerView();
		// The container's measured size goes to the player on every focus change, whether focus
		// was gained or lost.
		player.onScreenSizeChanged(container.getMeasuredWidth(), container.getMeasuredHeight());
	}

	// ----------------------------------
	// TrailerViewProvider
	// ----------------------------------

	@Override
	public AppCompatActivity getActivity() {
		return this;
	}

	@Override
	public ViewGroup getVideoContainerView() {
		// Looks the container up on each call rather than caching it.
		return findViewById(R.id.layout_videosurface_container);
	}

	// ----------------------------------
	// TrailerStateListener
	// ----------------------------------

	@Override
	public void onLoadingStarted() {
		findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFinished() {
		findViewById(R.id.progress_bar).setVisibility(View.GONE);
	}

	@Override
	public void onPlaybackStarted() {
		// Hides the spinner the same way onLoadingFinished does.
		findViewById(R.id.progress_bar).setVisibility(View.GONE);
	}

	@Override
	public void onPlaybackFinished() {
		finish();
	}

	@Override
	public void onError(TrailerError error) {
		Timber.w("trailer error: %s", error);
		// Every error is logged; a cancelled trailer then closes quietly, and any other error
		// shows the general toast before closing.
		if (error != TrailerError.CANCELED)
			LibraryUtil.shortToast(this, R.string.toast_errorgeneral);
		finish();
	}
}
