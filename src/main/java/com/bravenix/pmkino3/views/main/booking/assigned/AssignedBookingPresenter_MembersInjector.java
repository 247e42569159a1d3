package com.bravenix.pmkino3.views.main.booking.assigned;

import com.bravenix.pmkino3.controllers.event.EventStream;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssignedBookingPresenter_MembersInjector
    implements MembersInjector<AssignedBookingPresenter> {

  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<EventStream> eventStreamProvider;

  public AssignedBookingPresenter_MembersInjector(Provider<ApiManager> apiManagerProvider, Provider<EventStream> eventStreamProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.eventStreamProvider = eventStreamProvider;
  }

  @Override public void injectMembers(AssignedBookingPresenter instance) {
    injectApiManager(instance, apiManagerProvider.get());
    injectEventStream(instance, eventStreamProvider.get());
  }

  public static void injectApiManager(
      AssignedBookingPresenter instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }

  public static void injectEventStream(
      AssignedBookingPresenter instance, EventStream eventStream) {
    instance.eventStream = eventStream;
  }
}
