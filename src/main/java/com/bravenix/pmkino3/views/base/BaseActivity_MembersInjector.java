/*
 * Static helpers that assign each of BaseActivity's four @Inject fields directly, one method per
 * field, storing whatever value is passed without checks.
 */
package com.bravenix.pmkino3.views.base;

import com.bravenix.pmkino3.controllers.event.EventStream;
import com.bravenix.pmkino3.controllers.log.Logger;
import com.bravenix.pmkino3.controllers.rx.RxSchedulers;
import com.bravenix.pmkino3.interfaces.notify.PushManager;

import dagger.MembersInjector;

public final class BaseActivity_MembersInjector {
  /**
   * The fields must stay package-visible for these assignments.
   */
  public static void injectSchedulers(BaseActivity instance, RxSchedulers schedulers) {
    instance.schedulers = schedulers;
  }

  public static void injectEventStream(BaseActivity instance, EventStream eventStream) {
    instance.eventStream = eventStream;
  }

  public static void injectPushManager(BaseActivity instance, PushManager pushManager) {
    instance.pushManager = pushManager;
  }

  public static void injectLogger(BaseActivity instance, Logger logger) {
    instance.logger = logger;
  }
}
