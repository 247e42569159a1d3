/*
 * Dashboard screen fragment that implements the dashboard MVP view contract and keeps a nested
 * scroll view and a slideshow pager, which its view binding fills.
 */
package com.bravenix.pmkino3.views.main.dashboard;

import androidx.core.widget.NestedScrollView;

import com.bravenix.pmkino3.views.base.MvpFragment;
import com.bravenix.slideshow.ClickableViewPager;

public class DashboardFragment extends MvpFragment<DashboardMvp.View, Object> implements DashboardMvp.View {
    NestedScrollView scrollView;
    ClickableViewPager viewPager;

    protected int getFragmentLayoutId() {
        throw new AbstractMethodError();
    }
}
