/*
 * Static setter that places the CinemaInfoProvider into the fragment's package-visible field
 * during Dagger member injection.
 */
package com.bravenix.pmkino3.views.main.ticketselect;

import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;

import dagger.MembersInjector;

public final class OldSeatChoiceFragment_MembersInjector {
  public static void injectCinemaInfoProvider(OldSeatChoiceFragment instance, CinemaInfoProvider cinemaInfoProvider) {
    instance.cinemaInfoProvider = cinemaInfoProvider;
  }
}
