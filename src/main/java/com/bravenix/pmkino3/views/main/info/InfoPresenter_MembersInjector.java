/*
 * Fills InfoPresenter's three @Inject fields from providers given at construction. injectMembers
 * takes one value from each provider in a fixed order and assigns it through the static inject
 * methods. Those methods can also set a single field directly. Whether a call yields a new or a
 * shared instance depends on each provider.
 */
package com.bravenix.pmkino3.views.main.info;

import com.bravenix.pmkino3.controllers.network.NetworkManager;
import com.bravenix.pmkino3.controllers.sharing.ShareManager;
import com.bravenix.pmkino3.controllers.trailer.TrailerPlayerProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoPresenter_MembersInjector implements MembersInjector<InfoPresenter> {
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<TrailerPlayerProvider> trailerPlayerProviderProvider;

  private final Provider<ShareManager> shareManagerProvider;

  public InfoPresenter_MembersInjector(Provider<NetworkManager> networkManagerProvider,
      Provider<TrailerPlayerProvider> trailerPlayerProviderProvider,
      Provider<ShareManager> shareManagerProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.trailerPlayerProviderProvider = trailerPlayerProviderProvider;
    this.shareManagerProvider = shareManagerProvider;
  }

  @Override
  public void injectMembers(InfoPresenter instance) {
    // Each provider is queried again on every injectMembers call, so injecting twice may assign
    // different instances.
    injectNetworkManager(instance, networkManagerProvider.get());
    injectTrailerPlayerProvider(instance, trailerPlayerProviderProvider.get());
    injectShareManager(instance, shareManagerProvider.get());
  }

  public static void injectNetworkManager(InfoPresenter instance, NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  public static void injectTrailerPlayerProvider(InfoPresenter instance, TrailerPlayerProvider trailerPlayerProvider) {
    instance.trailerPlayerProvider = trailerPlayerProvider;
  }

  public static void injectShareManager(InfoPresenter instance, ShareManager shareManager) {
    instance.shareManager = shareManager;
  }
}
