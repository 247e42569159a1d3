/*
 * Gives a SalesStatsPresenter its ApiManager by writing the api field on an instance that has
 * already been built.
 */
package com.bravenix.pmkino3.views.stats.sales;

import com.bravenix.pmkino3.controllers.network.api.ApiManager;

import dagger.MembersInjector;

public final class SalesStatsPresenter_MembersInjector {
  public static void injectApi(SalesStatsPresenter instance, ApiManager api) {
    instance.api = api;
  }
}
