/*
 * Asks for consent to push notifications with a checkbox prompt, and runs a callback when the user
 * confirms. The checkbox state is written to storage as soon as it changes, and the confirm button
 * is enabled only while the box is ticked. Button clicks and outside touches close the dialog
 * automatically.
 */
package com.bravenix.pmkino3.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.CheckBox;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bravenix.pmkino3.App;
import com.bravenix.pmkino3.controllers.storage.Storage;
import com.bravenix.pmkino3.functions.Action0;

import de.eifelkinopruem.android.R;

import javax.inject.Inject;

public final class SendPush {

	private final MaterialDialog dialog;

	@Inject
	Storage storage;

	SendPush(Context context, Action0 onClick) {
		App.daggerComponent(context).inject(this);

		MaterialDialog.Builder builder = new MaterialDialog.Builder(context);

		builder.title(R.string.dialog_sendpush_title);
		builder.checkBoxPromptRes(R.string.dialog_sendpush, false, null);
		builder.positiveText(R.string.button_sendpush_ok);
		builder.onPositive((dialog, which) -> onClick.call());
		builder.negativeText(R.string.button_cancel);
		builder.autoDismiss(true);
		builder.canceledOnTouchOutside(true);

		dialog = builder.build();

		// The prompt checkbox exists only after build, so its listener is attached here, using the
		// library's checkbox id.
		CheckBox checkbox = (CheckBox) dialog.getView().findViewById(R.id.md_promptCheckbox);
		checkbox.setOnCheckedChangeListener((view, isChecked) -> {
			storage.setPushNotificationConsentGiven(isChecked);
			dialog.getActionButton(DialogAction.POSITIVE).setEnabled(isChecked);
		});
		// The box already starts unchecked, so this does not fire the listener and nothing is
		// written to storage here; that is why the next line disables the button explicitly.
		checkbox.setChecked(false);
		dialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
	}

	Dialog create() {
		return dialog;
	}
}
