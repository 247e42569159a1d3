/*
 * Gives an ExtensiveStatsPresenter its cinema info provider by writing the field directly, so that
 * field must be visible to this class.
 */
package com.bravenix.pmkino3.views.stats.extensive;

import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;

import dagger.MembersInjector;

public final class ExtensiveStatsPresenter_MembersInjector {
  public static void injectCinemaInfoProvider(ExtensiveStatsPresenter instance,
      CinemaInfoProvider cinemaInfoProvider) {
    instance.cinemaInfoProvider = cinemaInfoProvider;
  }
}
