/*
 * Fills a cinema row holder's name and distance text views from its row view, and clears them on
 * unbind. Unbind works once per binding and needs the constructor to have run first.
 */
package com.bravenix.pmkino3.views.selector;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.eifelkinopruem.android.R;

public final class CinemaAdapter$CinemaHolder_ViewBinding implements Unbinder {
    private CinemaAdapter.CinemaHolder target;

    public CinemaAdapter$CinemaHolder_ViewBinding(CinemaAdapter.CinemaHolder target, View view) {
        this.target = target;
        // Each lookup fails if the view lacks the id or is not a TextView, and the string names
        // the field in that error.
        target.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(view, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    }

    @Override
    public void unbind() {
        CinemaAdapter.CinemaHolder target = this.target;
        if (target == null) {
            // A second unbind finds the target already null and throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvName = null;
        target.tvDistance = null;
    }
}
