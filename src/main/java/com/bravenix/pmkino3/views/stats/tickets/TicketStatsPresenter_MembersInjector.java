/*
 * Sets a TicketStatsPresenter's ApiManager by assigning its package-visible api field directly.
 */
package com.bravenix.pmkino3.views.stats.tickets;

import com.bravenix.pmkino3.controllers.network.api.ApiManager;

import dagger.MembersInjector;

public final class TicketStatsPresenter_MembersInjector {
  public static void injectApi(TicketStatsPresenter instance, ApiManager api) {
    instance.api = api;
  }
}
