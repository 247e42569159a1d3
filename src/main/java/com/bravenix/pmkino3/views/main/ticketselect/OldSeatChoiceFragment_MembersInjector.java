package com.bravenix.pmkino3.views.main.ticketselect;

import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OldSeatChoiceFragment_MembersInjector implements MembersInjector<OldSeatChoiceFragment> {
  private final Provider<CinemaInfoProvider> cinemaInfoProviderProvider;

  public OldSeatChoiceFragment_MembersInjector(Provider<CinemaInfoProvider> cinemaInfoProviderProvider) {
    this.cinemaInfoProviderProvider = cinemaInfoProviderProvider;
  }

  @Override public void injectMembers(OldSeatChoiceFragment instance) {
    injectCinemaInfoProvider(instance, cinemaInfoProviderProvider.get());
  }

  public static void injectCinemaInfoProvider(OldSeatChoiceFragment instance, CinemaInfoProvider cinemaInfoProvider) {
    instance.cinemaInfoProvider = cinemaInfoProvider;
  }
}
