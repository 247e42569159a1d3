/*
 * Dashboard MVP view contract; it adds nothing to MvpView.
 */
package com.bravenix.pmkino3.views.main.dashboard;

import com.bravenix.pmkino3.models.mvp.MvpView;

public interface DashboardMvp {
	interface View extends MvpView {
	}
}
