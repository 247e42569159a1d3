/*
 * Lets the user pick one movie from a single-choice list of titles and passes the chosen Movie to
 * a callback. Titles are listed in the same order as the movie list, so a selected index maps
 * straight back to its Movie. The select button starts disabled and turns on once an item is
 * chosen.
 */
package com.bravenix.pmkino3.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.bravenix.pmkino3.functions.Action1;
import com.bravenix.pmkino3.models.Movie;

import de.eifelkinopruem.android.R;

import java.util.List;

final class SelectMovie {

	private final MaterialDialog dialog;

	SelectMovie(Context context, final List<Movie> movies, Action1<Movie> select) {
		final List<String> titles = Stream.of(movies)
		                                  .map(Movie::getTitle)
		                                  .collect(Collectors.toList());

		final MaterialDialog.Builder builder = DialogsBase.newBuilder(context);

		builder.title(R.string.dialog_selectmovie_title);

		builder.items(titles);
		builder.alwaysCallSingleChoiceCallback();
		// The -1 preselects nothing. Because alwaysCallSingleChoiceCallback is set, this runs on
		// every tap, so the button is enabled as soon as an index of 0 or more is chosen;
		// returning true keeps that selection.
		builder.itemsCallbackSingleChoice(-1, (dialog, view, which, text) -> {
			boolean valid = which >= 0;
			dialog.getActionButton(DialogAction.POSITIVE).setEnabled(valid);
			return valid;
		});

		builder.negativeText(R.string.button_cancel);

		builder.positiveText(R.string.button_select_movie);
		builder.onPositive((dialog, which) -> {
			select.call(movies.get(dialog.getSelectedIndex()));
			dialog.dismiss();
		});

		builder.canceledOnTouchOutside(true);

		dialog = builder.build();
		// Disabled after build because nothing is preselected; otherwise confirming with index -1
		// would make movies.get throw.
		dialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
	}

	Dialog create() {
		return dialog;
	}
}
