/*
 * Sets InfoActivity's cinemaRuleProvider and featureManager by direct field assignment in static
 * methods, so these fields must stay visible to this package.
 */
package com.bravenix.pmkino3.views.main.info;

import com.bravenix.pmkino3.controllers.feature.FeatureManager;
import com.bravenix.pmkino3.controllers.rules.CinemaRuleProvider;

import dagger.MembersInjector;

public final class InfoActivity_MembersInjector {
  public static void injectCinemaRuleProvider(InfoActivity instance,
      CinemaRuleProvider cinemaRuleProvider) {
    instance.cinemaRuleProvider = cinemaRuleProvider;
  }

  public static void injectFeatureManager(InfoActivity instance, FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }
}
