/*
 * Dagger factory for DeepLinkHandler. It takes the app and API manager from their providers and
 * delegates to FlavorDeepLinkModule. Unlike the cinema factory, it fetches the API manager eagerly
 * on every get() rather than through a Lazy.
 */
package com.bravenix.pmkino3.controllers.deeplinks;

import com.bravenix.pmkino3.Pmkino3App;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlavorDeepLinkModule_ProvideDeepLinkHandlerFactory
    implements Factory<DeepLinkHandler> {
  private final FlavorDeepLinkModule module;

  private final Provider<Pmkino3App> appProvider;

  private final Provider<ApiManager> apiManagerProvider;

  public FlavorDeepLinkModule_ProvideDeepLinkHandlerFactory(
      FlavorDeepLinkModule module,
      Provider<Pmkino3App> appProvider,
      Provider<ApiManager> apiManagerProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public DeepLinkHandler get() {
    // Each call builds a new handler, so the config list cached by one handler is not shared with
    // another.
    return provideDeepLinkHandler(module, appProvider.get(), apiManagerProvider.get());
  }

  public static FlavorDeepLinkModule_ProvideDeepLinkHandlerFactory create(
      FlavorDeepLinkModule module,
      Provider<Pmkino3App> appProvider,
      Provider<ApiManager> apiManagerProvider) {
    return new FlavorDeepLinkModule_ProvideDeepLinkHandlerFactory(
        module, appProvider, apiManagerProvider);
  }

  public static DeepLinkHandler provideDeepLinkHandler(
      FlavorDeepLinkModule instance, Pmkino3App app, ApiManager apiManager) {
    // A null from the module method becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideDeepLinkHandler(app, apiManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
