/*
 * Binds the fragment's four view fields to views found by id in the inflated layout, and unbind
 * clears them again. The binding keeps its target until unbind, which can run only once.
 */
package com.bravenix.pmkino3.views.main.purchase.list;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.battlelancer.seriesguide.widgets.EmptyViewSwipeRefreshLayout;
import com.bravenix.ui.Rv;

import de.eifelkinopruem.android.R;

public class PurchaseListFragment_ViewBinding implements Unbinder {

    private PurchaseListFragment target;

    @UiThread public PurchaseListFragment_ViewBinding(PurchaseListFragment target, View source) {
        this.target = target;

        // Each lookup fails with an error that names the field if the id is missing or the view
        // has another type.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", EmptyViewSwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'recyclerView'", Rv.class);
        target.tvEmptyList = Utils.findRequiredViewAsType(source, R.id.tv_empty_list, "field 'tvEmptyList'", TextView.class);
    }

    @Override
    @CallSuper public void unbind() {
        PurchaseListFragment target = this.target;
        // A second unbind throws, since the first one set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target reference is cleared along with its fields, so the binding no longer holds
        // the fragment.
        this.target = null;
        target.progressBar = null;
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.tvEmptyList = null;
    }
}
