/*
 * Sets the event stream and cinema info provider of a StatisticsPresenter by assigning its
 * package-visible fields directly; the two static methods are independent and may run in any
 * order.
 */
package com.bravenix.pmkino3.views.stats;

import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.controllers.event.EventStream;

import dagger.MembersInjector;

public final class StatisticsPresenter_MembersInjector {
  public static void injectEventStream(StatisticsPresenter instance, EventStream eventStream) {
    instance.eventStream = eventStream;
  }

  public static void injectCinemaInfoProvider(StatisticsPresenter instance,
      CinemaInfoProvider cinemaInfoProvider) {
    instance.cinemaInfoProvider = cinemaInfoProvider;
  }
}
