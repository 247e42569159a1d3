/*
 * Login screen contract: the presenter sets up the form and handles a login from the two inputs
 * upper and lower. The view shows a full or email-only form and reports sign-in with a name or
 * failure with a LoginFailedReason.
 */
package com.bravenix.pmkino3.views.main.profile.signedout;

import com.bravenix.pmkino3.models.mvp.MvpView;
import com.bravenix.pmkino3.utils.LoginHelper;

public interface LoginMvp {
	interface Presenter extends com.bravenix.pmkino3.models.mvp.Presenter<View> {
	    void requestSetup();

	    void handleLogin(CharSequence upper, CharSequence lower);
	}

	interface View extends MvpView {
	    void showFullLoginForm();

	    void showEmailOnlyForm();

	    void onSignedIn(String loggedInName);

	    void onErrorSignIn(LoginHelper.LoginFailedReason reason);
	}
}
