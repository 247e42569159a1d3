/*
 * Turns the data URI of the incoming intent into a target intent through the injected
 * DeepLinkHandler, then starts that intent and closes itself. On a resolve error it logs, shows a
 * short toast with the error message and closes as well. The handler and schedulers must be
 * injected through onCreateComponent before onCreate uses them.
 */
package com.bravenix.pmkino3.views.deeplinks;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bravenix.pmkino3.AppComponent;
import com.bravenix.pmkino3.controllers.deeplinks.DeepLinkHandler;
import com.bravenix.pmkino3.controllers.rx.RxSchedulers;
import com.bravenix.pmkino3.utils.LibraryUtil;
import com.bravenix.pmkino3.views.base.BaseActivity;

import de.eifelkinopruem.android.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Activity for resolving DeepLink links.
 */

public class DeepLinkActivity extends BaseActivity {

	@Inject DeepLinkHandler deepLinkHandler;
	@Inject RxSchedulers schedulers;

	/**
	 * Starts as an empty disposable so the dispose in onStop never meets null.
	 */
	private Disposable subscription = Disposables.empty();

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Uri target = getIntent().getData();
		// The Single is composed with the injected schedulers' transformer before subscribing, and
		// both the success path and the error path end this activity.
		subscription = deepLinkHandler.resolve(target)
										.compose(schedulers.applySingle())
										.subscribe(
											this::onIntentResolved,
											this::onIntentError
										);
	}

	@Override
	protected void onCreateComponent(@NonNull AppComponent component) {
		super.onCreateComponent(component);
		component.inject(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Disposing here drops a resolve that has not finished yet, so a link that is still
		// resolving when the activity stops is never opened.
		subscription.dispose();
	}

	private void onIntentResolved(Intent intent) {
		startActivity(intent);
		// Finishing right after startActivity keeps this pass-through screen out of the back
		// stack.
		finish();
	}

	private void onIntentError(Throwable e) {
		// TODO: ErrorHandler?
		Timber.e(e, "onIntentError()");
		LibraryUtil.shortToast(this, "Invalid Deep Link: " + e.getMessage());
		finish();
	}


	@Override
	protected int getLayoutResId() {
		return R.layout.activity_deeplinks;
	}

}
