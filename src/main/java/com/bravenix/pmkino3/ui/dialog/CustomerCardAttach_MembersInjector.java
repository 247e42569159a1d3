/*
 * Assigns the API manager, schedulers and auth manager straight into the card attach dialog's
 * fields, one static method each. The dialog needs all three before it builds its attach helper.
 */
package com.bravenix.pmkino3.ui.dialog;

import com.bravenix.pmkino3.controllers.auth.AuthManager;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.controllers.rx.RxSchedulers;

import dagger.MembersInjector;

public final class CustomerCardAttach_MembersInjector {
  public static void injectApiManager(CustomerCardAttach instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }

  public static void injectSchedulers(CustomerCardAttach instance, RxSchedulers schedulers) {
    instance.schedulers = schedulers;
  }

  public static void injectAuthManager(CustomerCardAttach instance, AuthManager authManager) {
    instance.authManager = authManager;
  }
}
