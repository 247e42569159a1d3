/*
 * Assigns the presenter's four package-visible @Inject fields from Dagger providers. The
 * constructor stores one provider per field. Each injectMembers call takes one value from every
 * provider and writes it through the static helpers, which can also be called directly.
 */
package com.bravenix.pmkino3.views.main.movielist;

import com.bravenix.pmkino3.controllers.event.EventStream;
import com.bravenix.pmkino3.controllers.feature.FeatureManager;
import com.bravenix.pmkino3.controllers.network.NetworkManager;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MovieListPresenter_MembersInjector implements MembersInjector<MovieListPresenter> {
  @Override
  public void injectMembers(MovieListPresenter instance) {
    // Each call asks every provider again. Whether the same instance comes back depends on that
    // provider's scope.
    injectEventStream(instance, eventStreamProvider.get());
    injectApiManager(instance, apiManagerProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
  }

  private final Provider<EventStream> eventStreamProvider;

  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public MovieListPresenter_MembersInjector(
      Provider<EventStream> eventStreamProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, inside injectMembers.
    assert eventStreamProvider != null;
    this.eventStreamProvider = eventStreamProvider;
    assert apiManagerProvider != null;
    this.apiManagerProvider = apiManagerProvider;
    assert networkManagerProvider != null;
    this.networkManagerProvider = networkManagerProvider;
    assert featureManagerProvider != null;
    this.featureManagerProvider = featureManagerProvider;
  }

  /**
   * Does the same as the constructor.
   */
  public static MembersInjector<MovieListPresenter> create(
      Provider<EventStream> eventStreamProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new MovieListPresenter_MembersInjector(
        eventStreamProvider, apiManagerProvider, networkManagerProvider, featureManagerProvider);
  }

  /**
   * A plain field write, which works because the target field is package-private and in the same
   * package.
   */
  public static void injectEventStream(MovieListPresenter instance, EventStream eventStream) {
    instance.eventStream = eventStream;
  }

  public static void injectApiManager(MovieListPresenter instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }

  public static void injectNetworkManager(
      MovieListPresenter instance, NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  public static void injectFeatureManager(
      MovieListPresenter instance, FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }
}
