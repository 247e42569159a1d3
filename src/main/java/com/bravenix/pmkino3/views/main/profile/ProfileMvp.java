/*
 * Profile screen contract: the presenter gets a setup call with a logout flag and Event
 * notifications, and the view switches between signed-in, signed-out and register states.
 */
package com.bravenix.pmkino3.views.main.profile;

import com.bravenix.pmkino3.models.mvp.MvpView;

public interface ProfileMvp {
	interface Presenter extends com.bravenix.pmkino3.models.mvp.Presenter<View> {

	    void requestSetup(boolean logout);

	    void handleNotification(Event event);
	}

	interface View extends MvpView {

	    void onSignedIn();

	    void onSignedOut(boolean showToast);

	    void onShowRegister();

	}
}
