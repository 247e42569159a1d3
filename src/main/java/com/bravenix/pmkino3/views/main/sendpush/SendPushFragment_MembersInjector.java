/*
 * Sets SendPushFragment's RxSchedulers field directly, which works because that field is
 * package-private and this class shares its package.
 */
package com.bravenix.pmkino3.views.main.sendpush;

import com.bravenix.pmkino3.controllers.rx.RxSchedulers;

import dagger.MembersInjector;

public final class SendPushFragment_MembersInjector {
  public static void injectSchedulers(SendPushFragment instance, RxSchedulers schedulers) {
    instance.schedulers = schedulers;
  }
}
