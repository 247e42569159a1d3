package com.bravenix.pmkino3.ui.dialog;

import com.bravenix.pmkino3.controllers.auth.AuthManager;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.controllers.rx.RxSchedulers;

import dagger.MembersInjector;

/**
 * Static setters that write each injected dependency straight into the package-visible fields of a
 * ResetPassword instance; those fields cannot be private, because these setters assign them from
 * outside the class.
 */
public final class ResetPassword_MembersInjector {

	public static void injectApiManager(ResetPassword instance, ApiManager apiManager) {
		instance.apiManager = apiManager;
	}

	public static void injectSchedulers(ResetPassword instance, RxSchedulers schedulers) {
		instance.schedulers = schedulers;
	}

	public static void injectAuthManager(ResetPassword instance, AuthManager authManager) {
		instance.authManager = authManager;
	}
}
