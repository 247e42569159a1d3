package com.bravenix.pmkino3.ui;

import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TheatreView_MembersInjector implements MembersInjector<TheatreView> {
  private final Provider<CinemaInfoProvider> cinemaInfoProviderProvider;

  public TheatreView_MembersInjector(Provider<CinemaInfoProvider> cinemaInfoProviderProvider) {
    this.cinemaInfoProviderProvider = cinemaInfoProviderProvider;
  }

  @Override public void injectMembers(TheatreView instance) {
    injectCinemaInfoProvider(instance, cinemaInfoProviderProvider.get());
  }

  public static void injectCinemaInfoProvider(TheatreView instance,
      CinemaInfoProvider cinemaInfoProvider) {
    instance.cinemaInfoProvider = cinemaInfoProvider;
  }
}
