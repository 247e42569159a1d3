/*
 * Sets the confirmation presenter's five dependency fields: api manager, cinema info provider,
 * auth manager, storage and feature manager. The injector stores one provider per field at
 * construction and does nothing else there. Each injectMembers call takes a value from every
 * provider at that time and hands it to the static setter for that field. The static setters can
 * also be called alone with a ready value.
 */
package com.bravenix.pmkino3.views.main.confirm;

import com.bravenix.pmkino3.controllers.auth.AuthManager;
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.controllers.feature.FeatureManager;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.controllers.storage.Storage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmPresenter_MembersInjector implements MembersInjector<ConfirmPresenter> {
  @Override
  public void injectMembers(ConfirmPresenter instance) {
    // The fixed order matters on failure: if a provider throws, the fields further down keep their
    // previous values.
    injectApiManager(instance, apiManager.get());
    injectCinemaInfoProvider(instance, cinemaInfoProvider.get());
    injectAuthManager(instance, authManager.get());
    injectStorage(instance, storage.get());
    injectFeatureManager(instance, featureManager.get());
  }

  private Provider<ApiManager> apiManager;

  private Provider<CinemaInfoProvider> cinemaInfoProvider;

  private Provider<AuthManager> authManager;

  private Provider<Storage> storage;

  private Provider<FeatureManager> featureManager;

  public ConfirmPresenter_MembersInjector(Provider<ApiManager> apiManager,
      Provider<CinemaInfoProvider> cinemaInfoProvider, Provider<AuthManager> authManager,
      Provider<Storage> storage, Provider<FeatureManager> featureManager) {
    this.apiManager = apiManager;
    this.cinemaInfoProvider = cinemaInfoProvider;
    this.authManager = authManager;
    this.storage = storage;
    this.featureManager = featureManager;
  }

  /**
   * Assigns the field directly, so the field must be visible from this package. A null argument is
   * stored as it is.
   */
  public static void injectApiManager(ConfirmPresenter instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }

  public static void injectCinemaInfoProvider(ConfirmPresenter instance,
      CinemaInfoProvider cinemaInfoProvider) {
    instance.cinemaInfoProvider = cinemaInfoProvider;
  }

  public static void injectAuthManager(ConfirmPresenter instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectStorage(ConfirmPresenter instance, Storage storage) {
    instance.storage = storage;
  }

  public static void injectFeatureManager(ConfirmPresenter instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }
}
