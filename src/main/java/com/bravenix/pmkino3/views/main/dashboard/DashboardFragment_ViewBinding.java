/*
 * Finds the dashboard's scroll view and slideshow pager in the fragment's inflated layout and
 * stores them on the fragment, then nulls them on unbind. Each lookup throws if its id is missing
 * or the view has another type. A second unbind throws because the target reference is already
 * null.
 */
package com.bravenix.pmkino3.views.main.dashboard;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravenix.slideshow.ClickableViewPager;

import de.eifelkinopruem.android.R;

public class DashboardFragment_ViewBinding implements Unbinder {
    private DashboardFragment target;

    public DashboardFragment_ViewBinding(DashboardFragment target, View source) {
        this.target = target;

        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.slideshow, "field 'viewPager'", ClickableViewPager.class);
    }

    @Override
    public void unbind() {
        DashboardFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollView = null;
        target.viewPager = null;
    }
}
