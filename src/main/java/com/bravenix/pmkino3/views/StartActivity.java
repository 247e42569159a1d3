/*
 * Entry activity without a layout that asks the router where to go and forwards there. The router
 * is consulted at creation and again for each activity result; a route with a positive request
 * code waits for a result, any other route hands over and finishes.
 */
package com.bravenix.pmkino3.views;

import android.content.Intent;
import android.os.Bundle;

import com.annimon.stream.Optional;
import com.bravenix.pmkino3.AppComponent;
import com.bravenix.pmkino3.controllers.router.StartRedirectRouter;
import com.bravenix.pmkino3.models.Routing;
import com.bravenix.pmkino3.views.base.BaseActivity;

import javax.inject.Inject;

public class StartActivity extends BaseActivity {

	@Inject StartRedirectRouter startRedirectRouter;

	@Override
	protected void onCreateComponent(AppComponent appComponent) {
		super.onCreateComponent(appComponent);
		appComponent.inject(this);
	}

	@Override protected int getLayoutResId() { return 0; }

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// startRedirectRouter is set by now only because super.onCreate runs onCreateComponent,
		// which injects it.
		Optional<Routing> routing = startRedirectRouter.createImmediate(this, savedInstanceState);
		if (routing.isPresent())
			performRedirect(routing.get());
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		Optional<Routing> routing = startRedirectRouter.createFromActivityResult(this, requestCode, resultCode, data);
		if (routing.isPresent())
			performRedirect(routing.get());
	}

	private void performRedirect(Routing routing) {
		Intent intent = new Intent(this, routing.clazz);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

		// Extras of the intent that started this activity are passed on unchanged.
		Bundle extras = getIntent().getExtras();
		if (extras != null)
			intent.putExtras(extras);

		if (routing.requestCode > 0)
			startActivityForResult(intent, routing.requestCode);
		else {
			startActivity(intent);
			finish();
			// Zero animations on both sides, together with FLAG_ACTIVITY_NO_ANIMATION, make the
			// hand-over invisible.
			overridePendingTransition(0, 0);
		}
	}
}
