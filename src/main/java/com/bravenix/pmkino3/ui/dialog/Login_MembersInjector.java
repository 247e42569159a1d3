/*
 * Static setters that each write one service into a Login instance's package-private field,
 * covering apiManager, schedulers, authManager and cinemaInfoProvider, in the form Dagger members
 * injection uses for Login's inject(this) call; the values are assigned without checks.
 */
package com.bravenix.pmkino3.ui.dialog;

import com.bravenix.pmkino3.controllers.auth.AuthManager;
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.controllers.rx.RxSchedulers;

import dagger.MembersInjector;

public final class Login_MembersInjector {

    public static void injectApiManager(Login instance, ApiManager apiManager) {
        instance.apiManager = apiManager;
    }

    public static void injectSchedulers(Login instance, RxSchedulers schedulers) {
        instance.schedulers = schedulers;
    }

    public static void injectAuthManager(Login instance, AuthManager authManager) {
        instance.authManager = authManager;
    }

    public static void injectCinemaInfoProvider(Login instance, CinemaInfoProvider cinemaInfoProvider) {
        instance.cinemaInfoProvider = cinemaInfoProvider;
    }
}
