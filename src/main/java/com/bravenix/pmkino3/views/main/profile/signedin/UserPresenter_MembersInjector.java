/*
 * Dagger members injector for UserPresenter. It holds one Provider per injected field and writes
 * what each returns into the presenter's package-private fields, which is why it sits in the same
 * package. injectMembers sets all five fields at once, and the static inject methods set a single
 * field on a given instance.
 */
package com.bravenix.pmkino3.views.main.profile.signedin;

import com.bravenix.pmkino3.controllers.auth.AuthManager;
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.controllers.feature.FeatureManager;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.controllers.rx.RxSchedulers;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class UserPresenter_MembersInjector implements MembersInjector<UserPresenter> {

    /**
     * Calls get() on each provider once per call, so each injection receives whatever the provider
     * hands out at that moment. The assignment order does not matter because the fields do not
     * depend on each other.
     */
    @Override
    public void injectMembers(UserPresenter instance) {
        (instance).authManager = this.authManagerProvider.get();
        (instance).schedulers = this.schedulersProvider.get();
        (instance).apiManager = this.apiManagerProvider.get();
        (instance).cinemaInfoProvider = this.cinemaInfoProvider.get();
        (instance).featureManager = this.featureManagerProvider.get();
    }

    /**
     * Provider fields are set once in the constructor and never replaced. Declaring them after
     * injectMembers has no effect on behaviour.
     */
    private Provider<AuthManager> authManagerProvider;
    private Provider<RxSchedulers> schedulersProvider;
    private Provider<ApiManager> apiManagerProvider;
    private Provider<CinemaInfoProvider> cinemaInfoProvider;
    private Provider<FeatureManager> featureManagerProvider;

    /**
     * Package-private, so outside the package instances come from create.
     */
    UserPresenter_MembersInjector(
           Provider<AuthManager> authManagerProvider,
           Provider<RxSchedulers> schedulersProvider,
           Provider<ApiManager> apiManagerProvider,
           Provider<CinemaInfoProvider> cinemaInfoProvider,
           Provider<FeatureManager> featureManagerProvider) {
    
        this.authManagerProvider = authManagerProvider;
        this.schedulersProvider = schedulersProvider;
        this.apiManagerProvider = apiManagerProvider;
        this.cinemaInfoProvider = cinemaInfoProvider;
        this.featureManagerProvider = featureManagerProvider;
    }

    /**
     * Static factory that only forwards the five providers, in the same order, to the constructor.
     */
    public static MembersInjector<UserPresenter> create(
           Provider<AuthManager> authManagerProvider,
           Provider<RxSchedulers> schedulersProvider,
           Provider<ApiManager> apiManagerProvider,
           Provider<CinemaInfoProvider> cinemaInfoProvider,
           Provider<FeatureManager> featureManagerProvider) {
        return new UserPresenter_MembersInjector(
                authManagerProvider,
                schedulersProvider,
                apiManagerProvider,
                cinemaInfoProvider,
                featureManagerProvider);
    }

    /**
     * Each static setter writes exactly one field and leaves the other injected fields of the
     * instance unchanged.
     */
    public static void injectAuthManager(UserPresenter instance, AuthManager authManager) {
        (instance).authManager = authManager;
    }

    public static void injectSchedulers(UserPresenter instance, RxSchedulers schedulers) {
        (instance).schedulers = schedulers;
    }

    public static void injectApiManager(UserPresenter instance, ApiManager apiManager) {
        (instance).apiManager = apiManager;
    }

    public static void injectCinemaInfoProvider(UserPresenter instance, CinemaInfoProvider cinemaInfoProvider) {
        (instance).cinemaInfoProvider = cinemaInfoProvider;
    }

    public static void injectFeatureManager(UserPresenter instance, FeatureManager featureManager) {
        (instance).featureManager = featureManager;
    }
}
