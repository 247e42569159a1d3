package com.bravenix.pmkino3.ui.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravenix.ui.PMTextView;

import de.eifelkinopruem.android.R;

/**
 * Looks up the three annotated views of SendCrashReport by id in the inflated layout, and nulls
 * them again on unbind. Each lookup is required, so a layout that lacks one of the ids fails at
 * bind time instead of leaving a field null.
 */
public final class SendCrashReport_ViewBinding implements Unbinder {

	private SendCrashReport target;

	public SendCrashReport_ViewBinding(SendCrashReport target, View source) {
		this.target = target;

		target.tvTrace = Utils.findRequiredViewAsType(source, R.id.tv_crash_trace, "field 'tvTrace'", TextView.class);
		target.tvExplanation = Utils.findRequiredViewAsType(source,
		                                                    R.id.tv_explanation,
		                                                    "field 'tvExplanation'",
		                                                    PMTextView.class);
		target.cbRemember = Utils.findRequiredViewAsType(source, R.id.cb_remember, "field 'cbRemember'", CheckBox.class);
	}

	@Override
	public void unbind() {
		SendCrashReport target = this.target;
		// The target is nulled on the first unbind, so a second call throws instead of clearing
		// the fields twice.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.tvTrace = null;
		target.tvExplanation = null;
		target.cbRemember = null;
	}
}
