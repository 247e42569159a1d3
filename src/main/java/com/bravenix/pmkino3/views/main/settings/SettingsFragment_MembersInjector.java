/*
 * Static helpers that each assign one of SettingsFragment's six injected dependencies to its
 * package-visible field. They perform no checks and impose no order among themselves.
 */
package com.bravenix.pmkino3.views.main.settings;

import com.bravenix.pmkino3.controllers.auth.AuthManager;
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.controllers.feature.FeatureManager;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.controllers.storage.Storage;
import com.bravenix.pmkino3.interfaces.notify.PushManager;

import dagger.MembersInjector;

public final class SettingsFragment_MembersInjector {
  /**
   * The fragment reads storage right after its own inject call, for the shared preferences file
   * name, so this field must be set by then.
   */
  public static void injectStorage(SettingsFragment instance, Storage storage) {
    instance.storage = storage;
  }

  public static void injectPushManager(SettingsFragment instance, PushManager pushManager) {
    instance.pushManager = pushManager;
  }

  public static void injectCinemaInfoProvider(SettingsFragment instance,
      CinemaInfoProvider cinemaInfoProvider) {
    instance.cinemaInfoProvider = cinemaInfoProvider;
  }

  public static void injectFeatureManager(SettingsFragment instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  public static void injectAuthManager(SettingsFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectApiManager(SettingsFragment instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }
}
