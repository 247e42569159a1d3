/*
 * Static helpers that each assign one of SendPushPresenter's four injected dependencies directly
 * to its package-visible field. They perform no checks, so passing null leaves that field null.
 */
package com.bravenix.pmkino3.views.main.sendpush;

import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.controllers.storage.Storage;
import com.bravenix.pmkino3.interfaces.notify.PushManager;

import dagger.MembersInjector;

public final class SendPushPresenter_MembersInjector
    {
    /**
     * The helpers are independent; all four must have run before the presenter's request methods
     * are used.
     */
    public static void injectApi(SendPushPresenter instance, ApiManager api) {
        instance.api = api;
    }

    public static void injectStorage(SendPushPresenter instance, Storage storage) {
        instance.storage = storage;
    }

    public static void injectPushManager(SendPushPresenter instance, PushManager pushManager) {
        instance.pushManager = pushManager;
    }

    public static void injectCinemaInfoProvider(
            SendPushPresenter instance, CinemaInfoProvider cinemaInfoProvider) {
        instance.cinemaInfoProvider = cinemaInfoProvider;
    }
}
