/*
 * Writes values from the object graph into App's nine @Inject fields, with one static setter per
 * field, each named after its field. App's fields are package-private, so this class, in the same
 * package, can assign them directly. Values are stored as given, null included, and calling a
 * setter again replaces the earlier value.
 */
package com.bravenix.pmkino3;

import com.bravenix.pmkino3.controllers.auth.AuthManager;
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.controllers.event.EventStream;
import com.bravenix.pmkino3.controllers.log.Logger;
import com.bravenix.pmkino3.controllers.network.NetworkManager;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.controllers.rx.RxSchedulers;
import com.bravenix.pmkino3.controllers.shortcuts.ShortcutsManager;
import com.bravenix.pmkino3.interfaces.notify.PushManager;

import dagger.MembersInjector;

public final class App_MembersInjector {
  public static void injectSchedulers(App instance, RxSchedulers schedulers) {
    instance.schedulers = schedulers;
  }

  public static void injectEventStream(App instance, EventStream eventStream) {
    instance.eventStream = eventStream;
  }

  public static void injectApiManager(App instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }

  public static void injectAuthManager(App instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectShortcutsManager(App instance, ShortcutsManager shortcutsManager) {
    instance.shortcutsManager = shortcutsManager;
  }

  public static void injectPushManager(App instance, PushManager pushManager) {
    instance.pushManager = pushManager;
  }

  public static void injectLogger(App instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectCip(App instance, CinemaInfoProvider cip) {
    instance.cip = cip;
  }

  public static void injectNm(App instance, NetworkManager nm) {
    instance.nm = nm;
  }
}
