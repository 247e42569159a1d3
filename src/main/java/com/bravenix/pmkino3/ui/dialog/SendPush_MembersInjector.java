package com.bravenix.pmkino3.ui.dialog;

import com.bravenix.pmkino3.controllers.storage.Storage;

import dagger.MembersInjector;

/**
 * Static setter that assigns the injected storage to a SendPush's package-visible field.
 */
public final class SendPush_MembersInjector {

	public static void injectStorage(SendPush instance, Storage storage) {
		instance.storage = storage;
	}
}
