/*
 * Fills the five dependency fields of PurchaseOverviewPresenter: API, cinema info, features,
 * wearable connection and sharing. Each comes from its own Provider passed into the constructor.
 * injectMembers asks every provider for a value on each call, so whether instances are shared
 * depends on the providers themselves. The static inject methods assign one field each and are
 * also what injectMembers uses.
 */
package com.bravenix.pmkino3.views.main.purchase.overview;

import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.controllers.feature.FeatureManager;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.controllers.sharing.ShareManager;
import com.bravenix.pmkino3.interfaces.wearable.WearableConnection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurchaseOverviewPresenter_MembersInjector implements MembersInjector<PurchaseOverviewPresenter> {
  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<CinemaInfoProvider> cinemaInfoProviderProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<WearableConnection> wearableConnectionProvider;

  private final Provider<ShareManager> shareManagerProvider;

  public PurchaseOverviewPresenter_MembersInjector(Provider<ApiManager> apiManagerProvider,
      Provider<CinemaInfoProvider> cinemaInfoProviderProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<WearableConnection> wearableConnectionProvider,
      Provider<ShareManager> shareManagerProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.cinemaInfoProviderProvider = cinemaInfoProviderProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.wearableConnectionProvider = wearableConnectionProvider;
    this.shareManagerProvider = shareManagerProvider;
  }

  /**
   * Fields are assigned in a fixed order, but none reads another, so the order carries no
   * dependency.
   */
  @Override
  public void injectMembers(PurchaseOverviewPresenter instance) {
    injectApiManager(instance, apiManagerProvider.get());
    injectCinemaInfoProvider(instance, cinemaInfoProviderProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
    injectWearableConnection(instance, wearableConnectionProvider.get());
    injectShareManager(instance, shareManagerProvider.get());
  }

  public static void injectApiManager(PurchaseOverviewPresenter instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }

  public static void injectCinemaInfoProvider(PurchaseOverviewPresenter instance,
      CinemaInfoProvider cinemaInfoProvider) {
    instance.cinemaInfoProvider = cinemaInfoProvider;
  }

  public static void injectFeatureManager(PurchaseOverviewPresenter instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  public static void injectWearableConnection(PurchaseOverviewPresenter instance,
      WearableConnection wearableConnection) {
    instance.wearableConnection = wearableConnection;
  }

  public static void injectShareManager(PurchaseOverviewPresenter instance,
      ShareManager shareManager) {
    instance.shareManager = shareManager;
  }
}
