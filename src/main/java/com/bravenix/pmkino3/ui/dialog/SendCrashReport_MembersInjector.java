package com.bravenix.pmkino3.ui.dialog;

import com.bravenix.pmkino3.controllers.log.Logger;
import com.bravenix.pmkino3.controllers.storage.Storage;

import dagger.MembersInjector;

/**
 * Static setters that assign the injected storage and logger to a SendCrashReport's
 * package-visible fields.
 */
public final class SendCrashReport_MembersInjector {

	public static void injectStorage(SendCrashReport instance, Storage storage) {
		instance.storage = storage;
	}

	public static void injectLogger(SendCrashReport instance, Logger logger) {
		instance.logger = logger;
	}
}
