/*
 * Builds a form dialog with one text input per extra field of a payment option, and hands the
 * entered values back as a map once every input is non-empty. The constructor stacks an intro text
 * and the inputs in a vertical layout, and keeps each input in a map keyed by its field. The
 * confirm handler checks those inputs, turns them into a field-id-to-text map and passes it to the
 * callback. Auto-dismiss is off, so the dialog stays open until the inputs pass or the user
 * cancels, and closing it empties the map.
 */
package com.bravenix.pmkino3.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.afollestad.materialdialogs.MaterialDialog;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.bravenix.pmkino3.functions.Action1;
import com.bravenix.pmkino3.models.PaymentOption;
import com.bravenix.pmkino3.models.PaymentOption.Field;
import com.bravenix.pmkino3.ui.KinoEditText;
import com.bravenix.util.PMUtil;

import de.eifelkinopruem.android.R;

import java.util.List;
import java.util.Map;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static android.widget.LinearLayout.VERTICAL;

final class PaymentOptionExtras {

	private final MaterialDialog dialog;
	/**
	 * Filled in the constructor with one entry per field and cleared by unbind on dismissal;
	 * obtainInputs and allInputsFilledOut both read it.
	 */
	private Map<Field, KinoEditText> inputViews;

	PaymentOptionExtras(Context context, PaymentOption paymentOption, Action1<Map<String, String>> valueCallback) {
		// An option without extra fields is rejected with an unchecked exception, so callers must
		// check hasFields before building this dialog.
		if (!paymentOption.hasFields())
			throw new RuntimeException("can't show PaymentOptionExtras dialog for PaymentOption without extra fields: "
					+ paymentOption);

		final List<Field> fields = paymentOption.getFields();

		inputViews = new ArrayMap<>(fields.size());

		final LinearLayout root = new LinearLayout(context);
		final LinearLayout.LayoutParams
		matchWrapContent = new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);

		root.setId(R.id.paymentoptions_content_view);
		root.setOrientation(VERTICAL);

		final TextView introTextView = new TextView(context, null, R.style.Widget_Pmkino_TextView);
		introTextView.setText(R.string.dialog_paymentoptions);
		root.addView(introTextView, matchWrapContent);

		for (Field field : fields) {
			final KinoEditText inputView = new KinoEditText(context);

			// The field name is the hint and the field's input type picks the keyboard, so each
			// input tells the user what it expects.
			inputView.setHint(field.getName());
			inputView.setInputType(field.getInputType());

			// Keyed by the Field object, so two fields that compare equal would share one entry
			// and only the last input would be read back.
			inputViews.put(field, inputView);
			root.addView(inputView, matchWrapContent);
		}

		final MaterialDialog.Builder builder = new MaterialDialog.Builder(context);

		builder.title(context.getString(R.string.dialog_paymentoptions_title, paymentOption.getName()));
		// Passing true wraps the form in a scroll view, so a long list of fields stays reachable
		// on small screens.
		builder.customView(root, true);
		// With auto-dismiss off, no button closes the dialog by itself; each handler has to call
		// dismiss, which lets the confirm handler keep the dialog open after a failed check.
		builder.autoDismiss(false);

		builder.positiveText(R.string.button_paymentoptions_ok);
		builder.onPositive((dialog, which) -> {
			// If any input is empty, errors are shown and nothing is reported; only a complete
			// form reaches the callback, and only then is the dialog closed.
			if (allInputsFilledOut()) {
				valueCallback.call(obtainInputs());
				dialog.dismiss();
			}
		});

		builder.negativeText(R.string.button_cancel);
		builder.onNegative((dialog, which) -> dialog.dismiss());

		builder.dismissListener(d -> unbind());

		dialog = builder.build();
	}

	Dialog create() {
		return dialog;
	}

	/**
	 * Maps each field id to its input's current text; for example, fields with ids a and b holding
	 * x and y give {a=x, b=y}.
	 */
	private Map<String, String> obtainInputs() {
		return Stream.of(inputViews)
				.collect(Collectors.toMap(e -> e.getKey().getId(),
				               e -> e.getValue().getText().toString()));
	}

	/**
	 * Visits every input instead of stopping at the first empty one, so that all empty fields get
	 * their error marker at once; the result is false if any was empty.
	 */
	private boolean allInputsFilledOut() {
		boolean allFilledOut = true;
		for (KinoEditText editText : inputViews.values()) {
			if (PMUtil.isNullOrEmpty(editText.getText())) {
				editText.setError(R.string.et_error_paymentoption_requiredfield);
				allFilledOut = false;
			}
		}
		return allFilledOut;
	}

	/**
	 * Runs on every dismissal, including cancel, so the map no longer holds the inputs once the
	 * dialog is closed.
	 */
	private void unbind() {
		inputViews.clear();
	}
}
