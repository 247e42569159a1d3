/*
 * Static setters that write the handler and schedulers straight into DeepLinkActivity's fields,
 * which is why those fields are package-visible and not private.
 */
package com.bravenix.pmkino3.views.deeplinks;

import com.bravenix.pmkino3.controllers.deeplinks.DeepLinkHandler;
import com.bravenix.pmkino3.controllers.rx.RxSchedulers;

import dagger.MembersInjector;

public final class DeepLinkActivity_MembersInjector {

	public static void injectDeepLinkHandler(com.bravenix.pmkino3.views.deeplinks.DeepLinkActivity instance, com.bravenix.pmkino3.controllers.deeplinks.DeepLinkHandler deepLinkHandler) {
		instance.deepLinkHandler = deepLinkHandler;
	}

	public static void injectSchedulers(com.bravenix.pmkino3.views.deeplinks.DeepLinkActivity instance, RxSchedulers schedulers) {
		instance.schedulers = schedulers;
	}

}
