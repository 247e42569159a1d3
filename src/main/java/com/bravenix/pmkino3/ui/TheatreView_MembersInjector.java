/*
 * Assigns the cinema info provider straight into a TheatreView field, so that field cannot be
 * private.
 */
package com.bravenix.pmkino3.ui;

import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;

import dagger.MembersInjector;

public final class TheatreView_MembersInjector {
  public static void injectCinemaInfoProvider(TheatreView instance,
      CinemaInfoProvider cinemaInfoProvider) {
    instance.cinemaInfoProvider = cinemaInfoProvider;
  }
}
