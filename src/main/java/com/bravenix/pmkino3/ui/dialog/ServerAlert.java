/*
 * Turns a server alert into a dialog whose title, text and action depend on the alert type. An
 * outdated-app alert opens this app's own store page by package name, while a redirect alert opens
 * the Android store link that the cinema provides. Any other type is rejected in the constructor
 * with an unchecked exception. The cancel button only closes the dialog.
 */
package com.bravenix.pmkino3.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bravenix.pmkino3.App;
import com.bravenix.pmkino3.models.Alert;
import com.bravenix.pmkino3.models.AppStores;
import com.bravenix.pmkino3.models.Cinema;
import com.bravenix.util.PMUtil;

import de.eifelkinopruem.android.R;

import timber.log.Timber;

public final class ServerAlert {

	private final MaterialDialog dialog;

	public ServerAlert(Context context, Alert alert, Cinema cinema) {
		App.daggerComponent(context).inject(this);

		int titleResId;
		int contentResId;
		int buttonResId;
		MaterialDialog.SingleButtonCallback callback;
		// Each case picks three string resources and one click action; for example, REDIRECT
		// selects the redirect title, text and button and calls goToAppStoreByUrl with the
		// cinema's store links. An alert type without a case here makes construction throw.
		switch (alert.getType()) {
			case OUTDATED:
				titleResId = R.string.dialog_serveralert_title_outdated;
				contentResId = R.string.dialog_serveralert_outdated;
				buttonResId = R.string.dialog_serveralert_action_outdated;
				callback = (o, i) -> goToAppStoreByPackage(context);
				break;
			case REDIRECT:
				titleResId = R.string.dialog_serveralert_title_redirect;
				contentResId = R.string.dialog_serveralert_redirect;
				buttonResId = R.string.dialog_serveralert_action_redirect;
				// The cinema's store links are read when the button is clicked, not when the
				// dialog is built.
				callback = (o, i) -> goToAppStoreByUrl(context, cinema.getAppStores());
				break;
			default:
				throw new RuntimeException("Illegal alert type");
		}

		MaterialDialog.Builder builder = new MaterialDialog.Builder(context);

		builder.title(titleResId);
		builder.content(contentResId);
		builder.positiveText(buttonResId);
		builder.onPositive(callback);
		builder.negativeText(R.string.button_cancel);

		dialog = builder.build();
	}

	public Dialog create() {
		return dialog;
	}

	/**
	 * Tries the market scheme first, which an installed store app handles; if no activity accepts
	 * it, the ActivityNotFoundException leads to the same page over https.
	 */
	private void goToAppStoreByPackage(Context context) {
		// attempt to open Google Play
		String appPackageName = context.getPackageName();
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW,
			                                 Uri.parse("market://details?id=" + appPackageName)));
		} catch (android.content.ActivityNotFoundException x) {
			context.startActivity(new Intent(Intent.ACTION_VIEW,
			                                 Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
		}
	}

	private void goToAppStoreByUrl(Context context, AppStores stores) {
		// A missing store object or empty Android link is only logged, so the click opens nothing.
		if (stores == null || PMUtil.isNullOrEmpty(stores.getLinkAndroid())) {
			Timber.e("App store link not found");
			return;
		}

		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(stores.getLinkAndroid())));
	}
}
