/*
 * Factory that produces AuthManager instances from the module's provider method. Each get pulls
 * dependencies from the stored providers, wraps the API manager provider in DoubleCheck.lazy so it
 * is resolved at most once per created manager, and delegates to the static provideAuthManager,
 * which rejects a null result. create is a static entry point that forwards to the constructor.
 */
package com.bravenix.pmkino3.controllers.auth;

import com.bravenix.pmkino3.Pmkino3App;
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.controllers.event.EventStream;
import com.bravenix.pmkino3.controllers.feature.FeatureManager;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_ProvideAuthManagerFactory
    implements Factory<AuthManager> {

    /**
     * Providers are only stored here; nothing is resolved until get runs.
     */
    private final AuthModule module;
    private final Provider<Pmkino3App> appProvider;
    private final Provider<EventStream> eventStreamProvider;
    private final Provider<CinemaInfoProvider> cinemaInfoProvider;
    private final Provider<FeatureManager> featureManagerProvider;
    private final Provider<ApiManager> apiManagerProvider;

    public AuthModule_ProvideAuthManagerFactory(
        AuthModule authModule,
        Provider<Pmkino3App> appProvider,
        Provider<EventStream> eventStreamProvider,
        Provider<CinemaInfoProvider> cinemaInfoProvider,
        Provider<FeatureManager> featureManagerProvider,
        Provider<ApiManager> apiManagerProvider
    ) {
        module = authModule;
        this.appProvider = appProvider;
        this.eventStreamProvider = eventStreamProvider;
        this.cinemaInfoProvider = cinemaInfoProvider;
        this.featureManagerProvider = featureManagerProvider;
        this.apiManagerProvider = apiManagerProvider;
    }

    /**
     * Each call builds a new AndroidAuthManager, since nothing is cached here, so two calls return
     * separate managers with separate session state.
     */
    @Override
    public AuthManager get() {
        return provideAuthManager(
            module,
            appProvider.get(),
            eventStreamProvider.get(),
            cinemaInfoProvider.get(),
            featureManagerProvider.get(),
            DoubleCheck.lazy(apiManagerProvider)
        );
    }

    /**
     * Forwards its arguments to the constructor without invoking any provider.
     */
    public static AuthModule_ProvideAuthManagerFactory create(
        AuthModule module,
        Provider<Pmkino3App> appProvider,
        Provider<EventStream> eventStreamProvider,
        Provider<CinemaInfoProvider> cinemaInfoProvider,
        Provider<FeatureManager> featureManagerProvider,
        Provider<ApiManager> apiManagerProvider
    ) {
        return new AuthModule_ProvideAuthManagerFactory(
            module,
            appProvider,
            eventStreamProvider,
            cinemaInfoProvider,
            featureManagerProvider,
            apiManagerProvider
        );
    }

    public static AuthManager provideAuthManager(
        AuthModule instance,
        Pmkino3App app,
        EventStream eventStream,
        CinemaInfoProvider cinemaInfoProvider,
        FeatureManager featureManager,
        Lazy<ApiManager> apiManager
    ) {
        return Preconditions.checkNotNull(
            instance.provideAuthManager(
                app,
                eventStream,
                cinemaInfoProvider,
                featureManager,
                apiManager
            ),
            "Cannot return null from a non-@Nullable @Provides " +
            "method"
        );
    }
}
