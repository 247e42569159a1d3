/*
 * Shows a dialog with two chip clouds, one for genres and one for performance attributes, and
 * reports which items were picked. Each list is sorted by display name and turned into chips in
 * that order. Items found in the checked lists start selected. One ConnectedChipListener per cloud
 * maps a chip index back to its item through the sorted list, keeps the selection set current and
 * refreshes a selected-of-total label. Apply passes read-only views of both sets to the caller,
 * clear runs the clear callback, and any dismissal releases the view bindings.
 */
package com.bravenix.pmkino3.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.collection.ArraySet;
import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.annimon.stream.ComparatorCompat;
import com.bravenix.pmkino3.functions.Action0;
import com.bravenix.pmkino3.functions.Action2;
import com.bravenix.pmkino3.functions.Func1;
import com.bravenix.pmkino3.models.Genre;
import com.bravenix.pmkino3.models.GenreName;
import com.bravenix.pmkino3.models.PerformanceAttr;

import de.eifelkinopruem.android.R;

import eu.fiskur.chipcloud.ChipCloud;
import eu.fiskur.chipcloud.ChipListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import static java.util.Collections.unmodifiableSet;

final class ComposeMovieFilters {

    private final Unbinder unbinder;
    private final MaterialDialog dialog;
    /**
     * Filled with pre-checked genres during setup, then changed by the chip listener. Because it
     * is a set, one genre is held at most once; 12 is only the starting capacity.
     */
    private final Set<Genre> selectedGenres = new ArraySet<>(12);
    private final Set<PerformanceAttr> selectedAttrs = new ArraySet<>(12);

    @BindView(R.id.layout_genres) LinearLayout layoutGenres;
    @BindView(R.id.tv_filter_genres) TextView tvGenres;
    @BindView(R.id.tv_filter_attrs) TextView tvAttrs;
    @BindView(R.id.layout_attrs) LinearLayout layoutAttrs;
    @BindView(R.id.tag_view_genres) ChipCloud tagViewGenres;
    @BindView(R.id.tag_view_attrs) ChipCloud tagViewAttrs;

    ComposeMovieFilters(Context c,
                        List<Genre> genres,
                        List<PerformanceAttr> attrs,
                        List<Genre> checkedGenres,
                        List<PerformanceAttr> checkedAttrs,
                        Action2<Set<Genre>, Set<PerformanceAttr>> applyCb,
                        Action0 clearCb) {

        final View v = LayoutInflater.from(c)
            .inflate(R.layout.dialog_movie_filters, null, false);
        unbinder = ButterKnife.bind(this, v);

        // An empty genre list hides the whole genre section and attaches no listener.
        if (!genres.isEmpty()) {

            final List<Pair<Genre, String>> localizedGenres = new ArrayList<>(genres.size());
            // Each genre is paired with its localized name, so sorting and chip text use the same
            // string.
            for (Genre g : genres)
                localizedGenres.add(Pair.create(g, GenreName.of(c, g)));

            // Sorting must come before adding chips, so chip index i equals list index i, which
            // the getter relies on. Example: names Drama and Action become chip 0 Action and chip
            // 1 Drama.
            Collections.sort(localizedGenres, ComparatorCompat.comparing(p -> p.second));

            for (int i = 0, length = localizedGenres.size(); i < length; i++) {
                final Pair<Genre, String> genre = localizedGenres.get(i);
                tagViewGenres.addChip(genre.second);

                final Genre genreModel = genre.first;
                // Matching uses Genre equality. A checked genre that is not in the genres list
                // selects nothing.
                if (checkedGenres.contains(genreModel)) {
                    selectedGenres.add(genreModel);
                    tagViewGenres.setSelectedChip(i);
                }
            }

            //noinspection ConstantConditions
            final Func1<Integer, Genre> getterGenres = index -> localizedGenres.get(index).first;
            // The unsorted list is passed only for its size in the label. Item lookup uses the
            // sorted list by chip index.
            tagViewGenres.setChipListener(new ConnectedChipListener<>(genres, selectedGenres, getterGenres,
                tvGenres, R.string.tv_filter_genres_selected));
        } else {
            layoutGenres.setVisibility(View.GONE);
        }

        if (!attrs.isEmpty()) {
            // The list is copied before sorting, so the caller's attrs list keeps its order.
            final List<PerformanceAttr> localizedAttrs = new ArrayList<>(attrs);
            // Attributes are sorted by their plain name, with no localization step.
            Collections.sort(localizedAttrs, ComparatorCompat.comparing(PerformanceAttr::getName));

            for (int i = 0, length = localizedAttrs.size(); i < length; i++) {
                final PerformanceAttr attr = localizedAttrs.get(i);
                tagViewAttrs.addChip(attr.getName());

                if (checkedAttrs.contains(attr)) {
                    selectedAttrs.add(attr);
                    tagViewAttrs.setSelectedChip(i);
                }
            }

            // localizedAttrs::get maps a chip index to the sorted attribute, matching the order
            // the chips were added.
            tagViewAttrs.setChipListener(new ConnectedChipListener<>(attrs, selectedAttrs,
                localizedAttrs::get, tvAttrs, R.string.tv_filter_attrs_selected));
        } else {
            layoutAttrs.setVisibility(View.GONE);
        }

        final MaterialDialog.Builder b = DialogsBase.newBuilder(c);
        b.title(R.string.dialog_movie_filters_title);
        b.customView(v, true);
        b.canceledOnTouchOutside(false);
        // Auto-dismiss closes the dialog after any of the three buttons, so the callbacks do not
        // dismiss it.
        b.autoDismiss(true);
        // Bound views are null after this, so nothing may touch them once the dialog is gone.
        b.dismissListener(dialog -> unbinder.unbind());
        b.positiveText(R.string.button_filters_apply);
        b.neutralText(R.string.button_cancel);
        b.negativeText(R.string.button_filters_clear);
        // The sets are wrapped rather than copied. The caller gets read-only views over the
        // dialog's own sets.
        b.onPositive((dialog, which) ->
            applyCb.call(unmodifiableSet(selectedGenres), unmodifiableSet(selectedAttrs))
        );
        // Clear only notifies the caller; the selection sets and chips are left unchanged.
        b.onNegative((dialog, which) -> clearCb.call());
        dialog = b.build();
    }

    Dialog create() {
        return dialog;
    }

    /**
     * Keeps one chip cloud, its selection set and its label in step. The set passed in is the
     * dialog's own field, so chip changes show up in what apply hands on.
     */
    private static final class ConnectedChipListener<T> implements ChipListener {

        private final List<T> allItems;
        private final Set<T> selectedItems;
        private final Func1<Integer, T> getter;
        private final TextView textView;
        private final int textRes;

        ConnectedChipListener(List<T> allItems, Set<T> selectedItems,
                              Func1<Integer, T> getter,
                              TextView textView, @StringRes int textRes) {
            this.allItems = allItems;
            this.selectedItems = selectedItems;
            this.getter = getter;
            this.textView = textView;
            this.textRes = textRes;
            // Runs in the constructor so the label shows the starting count, for example 2 of 9,
            // before any chip is touched.
            updateLabel();
        }

        @Override
        public void chipSelected(int index) {
            final T selected = getter.call(index);
            selectedItems.add(selected);
            updateLabel();
        }

        @Override
        public void chipDeselected(int index) {
            final T deselected = getter.call(index);
            selectedItems.remove(deselected);
            updateLabel();
        }

        private void updateLabel() {
            // The string resource must take two integers in this order: the selected count, then
            // the total.
            textView.setText(textView.getContext().getString(textRes,
                selectedItems.size(), allItems.size()));
        }
    }
}
