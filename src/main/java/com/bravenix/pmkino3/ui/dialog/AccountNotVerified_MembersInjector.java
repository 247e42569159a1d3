/*
 * Writes each injected dependency of the account-not-verified dialog straight into its field, with
 * one static method per field: API manager, schedulers, auth manager and network manager. The
 * dialog calls for injection in its constructor and reads these fields only after that.
 */
package com.bravenix.pmkino3.ui.dialog;

import com.bravenix.pmkino3.controllers.auth.AuthManager;
import com.bravenix.pmkino3.controllers.network.NetworkManager;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;
import com.bravenix.pmkino3.controllers.rx.RxSchedulers;

import dagger.MembersInjector;

public final class AccountNotVerified_MembersInjector {
  public static void injectApiManager(AccountNotVerified instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }

  public static void injectSchedulers(AccountNotVerified instance, RxSchedulers schedulers) {
    instance.schedulers = schedulers;
  }

  public static void injectAuthManager(AccountNotVerified instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectNetworkManager(AccountNotVerified instance,
      NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }
}
