/*
 * Asks for an e-mail address and requests a password reset for it through the API. The input is
 * prefilled only when the given text already passes the e-mail check, and the confirm button is
 * enabled only while the current text passes. Confirming starts the reset request on the injected
 * schedulers. Success runs onOK and closes the dialog; failure goes to onError with the dialog
 * still open. All subscriptions sit in one composite that is disposed when the dialog is
 * dismissed.
 */
package com.bravenix.pmkino3.ui.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.bravenix.pmkino3.App;
import com.bravenix.pmkino3.controllers.auth.AuthManager;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.controllers.rx.RxSchedulers;
import com.bravenix.pmkino3.functions.Action0;
import com.bravenix.pmkino3.functions.Action1;
import com.bravenix.pmkino3.utils.Regex;

import de.eifelkinopruem.android.R;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public final class ResetPassword {

	private final MaterialDialog dialog;

	/**
	 * Holds the text-change subscription and every reset request, so disposing it on dismissal
	 * stops a pending request from calling onOK or onError after the dialog is gone.
	 */
	private final CompositeDisposable subscriptions = new CompositeDisposable();

	@Inject
	ApiManager apiManager;
	@Inject
	RxSchedulers schedulers;
	@Inject
	AuthManager authManager;

	ResetPassword(Context context, CharSequence prefilled, Action0 onOK, Action1<Throwable> onError) {
		// Injection has to happen first, because the confirm handler below uses apiManager and
		// schedulers.
		App.daggerComponent(context).inject(this);

		// A prefill that fails the e-mail check, such as an empty or partial address, is replaced
		// by an empty string.
		final CharSequence preset = isEmailAddress(prefilled) ? prefilled : "";

		final MaterialDialog.InputCallback inputListener = (dialog, text) -> {
			final MDButton positiveButton = dialog.getActionButton(DialogAction.POSITIVE);
			positiveButton.setEnabled(isEmailAddress(text));
		};

		// The address is read when the button is clicked, and each click adds its own request to
		// the composite.
		final MaterialDialog.SingleButtonCallback positiveListener = (dialog, which) -> {
			final String email = dialog.getInputEditText().getText().toString();
			this.subscriptions.add(
					this.apiManager.resetPassword(email)
							.compose(this.schedulers.applySingle())
							.subscribe(rsp -> {
								           onOK.call();
								           dialog.dismiss();
							           },
							           onError::call));
		};

		final MaterialDialog.Builder builder = DialogsBase.newBuilder(context);

		builder.title(R.string.dialog_resetpwd_title);
		builder.content(R.string.dialog_resetpwd);
		builder.input(context.getString(R.string.et_hint_email), preset, inputListener);
		builder.positiveText(R.string.button_resetpwd);
		builder.negativeText(R.string.button_cancel);
		builder.onNegative((dialog, which) -> dialog.dismiss());
		builder.onPositive(positiveListener);
		// After dispose, the composite also disposes at once anything added to it later, so a
		// request started after dismissal never delivers.
		builder.dismissListener(dialog1 -> this.subscriptions.dispose());
		// Keeps the dialog open while a request is in flight and after an error; only the success
		// branch and cancel close it.
		builder.autoDismiss(false);

		dialog = builder.build();

		final Observable<CharSequence>
		textChanges = RxTextView.textChanges(dialog.getInputEditText()).startWith(preset);

		subscriptions.add(
				textChanges
						.map(Regex.E_MAIL::validate)
						.subscribe(isEmail -> dialog.getActionButton(DialogAction.POSITIVE).setEnabled(isEmail),
						           e -> {}));
	}

	MaterialDialog create() {
		return dialog;
	}

	private boolean isEmailAddress(CharSequence input) {
		return Regex.E_MAIL.validate(input);
	}
}
