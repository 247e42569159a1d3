/*
 * Dagger members injector for LoginPresenter. It keeps one Provider for each of the four injected
 * fields and writes their values into the presenter's package-private fields, which requires
 * living in the same package. injectMembers fills all four fields together, and the static inject
 * methods set one field on a given instance.
 */
package com.bravenix.pmkino3.views.main.profile.signedout;

import com.bravenix.pmkino3.controllers.auth.AuthManager;
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.controllers.rx.RxSchedulers;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {

    /**
     * Pulls one value from each provider per call and assigns it. None of the fields depends on
     * another, so the order does not matter.
     */
    @Override
    public void injectMembers(LoginPresenter instance) {
        (instance).apiManager = this.apiManagerProvider.get();
        (instance).schedulers = this.schedulersProvider.get();
        (instance).authManager = this.authManagerProvider.get();
        (instance).cinemaInfoProvider = this.cinemaInfoProvider.get();
    }

    /**
     * Provider fields are assigned only in the constructor.
     */
    private Provider<ApiManager> apiManagerProvider;
    private Provider<RxSchedulers> schedulersProvider;
    private Provider<AuthManager> authManagerProvider;
    private Provider<CinemaInfoProvider> cinemaInfoProvider;

    /**
     * Package-private, so code outside the package obtains instances through create.
     */
    LoginPresenter_MembersInjector(
           Provider<ApiManager> apiManagerProvider,
           Provider<RxSchedulers> schedulersProvider,
           Provider<AuthManager> authManagerProvider,
           Provider<CinemaInfoProvider> cinemaInfoProvider) {
    
        this.apiManagerProvider = apiManagerProvider;
        this.schedulersProvider = schedulersProvider;
        this.authManagerProvider = authManagerProvider;
        this.cinemaInfoProvider = cinemaInfoProvider;
    }

    /**
     * Static factory that forwards the four providers in parameter order to the constructor.
     */
    public static MembersInjector<LoginPresenter> create(
           Provider<ApiManager> apiManagerProvider,
           Provider<RxSchedulers> schedulersProvider,
           Provider<AuthManager> authManagerProvider,
           Provider<CinemaInfoProvider> cinemaInfoProvider) {
        return new LoginPresenter_MembersInjector(
                apiManagerProvider,
                schedulersProvider,
                authManagerProvider,
                cinemaInfoProvider);
    }

    /**
     * The single-field setters let one dependency be assigned directly without touching the other
     * three fields.
     */
    public static void injectApiManager(LoginPresenter instance, ApiManager apiManager) {
        (instance).apiManager = apiManager;
    }

    public static void injectSchedulers(LoginPresenter instance, RxSchedulers schedulers) {
        (instance).schedulers = schedulers;
    }

    public static void injectAuthManager(LoginPresenter instance, AuthManager authManager) {
        (instance).authManager = authManager;
    }

    public static void injectCinemaInfoProvider(LoginPresenter instance, CinemaInfoProvider cinemaInfoProvider) {
        (instance).cinemaInfoProvider = cinemaInfoProvider;
    }
}
