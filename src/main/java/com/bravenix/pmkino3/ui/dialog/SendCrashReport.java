/*
 * Asks the user whether to send a crash report for a given exception, showing an explanation and a
 * trace view taken from an inflated layout and bound to fields. Agreeing records consent in
 * storage and passes the exception to the logger; declining only closes the dialog. Because
 * auto-dismiss is off, both button handlers unbind the views and then dismiss. The neutral
 * callback toggles the trace view between visible and gone.
 */
package com.bravenix.pmkino3.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bravenix.pmkino3.App;
import com.bravenix.pmkino3.controllers.log.Logger;
import com.bravenix.pmkino3.controllers.storage.Storage;
import com.bravenix.ui.PMTextView;

import de.eifelkinopruem.android.R;

import javax.inject.Inject;

public final class SendCrashReport {

	private final MaterialDialog dialog;

	private final Throwable ex;

	@BindView(R.id.tv_crash_trace)
	TextView tvTrace;
	@BindView(R.id.tv_explanation)
	PMTextView tvExplanation;
	@BindView(R.id.cb_remember)
	CheckBox cbRemember;

	private final Unbinder unbinder;

	@Inject
	Storage storage;
	@Inject
	Logger logger;

	SendCrashReport(Context context, Throwable exception, int messageResId) {
		// Injection comes first, because onPositive uses storage and logger.
		App.daggerComponent(context).inject(this);

		ex = exception;

		LayoutInflater inflater = LayoutInflater.from(context);
		View customView = inflater.inflate(R.layout.dialog_crash_send, null, false);
		// Binds the annotated fields to views in customView; after the unbinder runs in onPositive
		// or onNegative those fields are null and must not be touched.
		unbinder = ButterKnife.bind(this, customView);

		tvExplanation.setText(messageResId);
		cbRemember.setVisibility(View.GONE);

		MaterialDialog.Builder builder = DialogsBase.newBuilder(context);

		builder.title(R.string.tv_crash_title);

		// False keeps the custom layout out of a scroll view.
		builder.customView(customView, false);

		builder.positiveText(R.string.button_sendcrashreport);
		builder.negativeText(R.string.button_dontsend);

		builder.onPositive((matDialog, which) -> onPositive());
		builder.onNegative((matDialog, which) -> onNegative());
		builder.onNeutral((matDialog, which) -> tvTrace.setVisibility(tvTrace.getVisibility() == View.VISIBLE
		                                                              ? View.GONE
		                                                              : View.VISIBLE));

		builder.canceledOnTouchOutside(true);
		// Buttons do not close the dialog on their own, so each handler dismisses it explicitly.
		builder.autoDismiss(false);

		dialog = builder.build();
	}

	MaterialDialog create() {
		return dialog;
	}

	/**
	 * Stores consent before handing the exception to the logger, then clears the view bindings and
	 * closes the dialog.
	 */
	private void onPositive() {
		storage.setSendCrashReportsConsentGiven(true);
		logger.uncaughtException(ex, false);
		unbinder.unbind();
		dialog.dismiss();
	}

	/**
	 * Leaves stored consent unchanged; it only clears the view bindings and closes the dialog.
	 */
	private void onNegative() {
		unbinder.unbind();
		dialog.dismiss();
	}
}
