package com.bravenix.pmkino3.ui;

import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;

import dagger.MembersInjector;

public final class TheatreView_MembersInjector implements MembersInjector<TheatreView> {
  public static void injectCinemaInfoProvider(TheatreView instance,
      CinemaInfoProvider cinemaInfoProvider) {
    instance.cinemaInfoProvider = cinemaInfoProvider;
  }
}
