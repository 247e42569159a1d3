/*
 * Assigns a CinemaInfoProvider directly to a CustomerCardDeposit's package-visible field, for use
 * by dependency injection.
 */
package com.bravenix.pmkino3.ui.dialog;

import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;

import dagger.MembersInjector;

public final class CustomerCardDeposit_MembersInjector {
  public static void injectCinemaInfoProvider(CustomerCardDeposit instance, CinemaInfoProvider cinemaInfoProvider) {
    instance.cinemaInfoProvider = cinemaInfoProvider;
  }
}
