/*
 * Declares a presenter and view pair that add nothing to the base Presenter and MvpView types.
 */
package com.bravenix.pmkino3.views.payment.optionlist;

import com.bravenix.pmkino3.models.mvp.MvpView;

public interface OptionListMvp {
	interface Presenter extends com.bravenix.pmkino3.models.mvp.Presenter<View> {

	}

	interface View extends MvpView {

	}
}
