/*
 * Static setters that assign the two @Inject fields of an AssignedBookingPresenter by writing them
 * directly, which needs those fields to be visible within the package.
 */
package com.bravenix.pmkino3.views.main.booking.assigned;

import com.bravenix.pmkino3.controllers.event.EventStream;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;

import dagger.MembersInjector;

public final class AssignedBookingPresenter_MembersInjector
    {

  public static void injectApiManager(
      AssignedBookingPresenter instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }

  public static void injectEventStream(
      AssignedBookingPresenter instance, EventStream eventStream) {
    instance.eventStream = eventStream;
  }
}
