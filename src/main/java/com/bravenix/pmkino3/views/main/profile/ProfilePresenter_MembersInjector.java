/*
 * Dagger field injector for ProfilePresenter. injectMembers asks the provider for an AuthManager
 * on each call and assigns it to the presenter's package-visible authManager field through the
 * static helper, which can also be called on its own.
 */
package com.bravenix.pmkino3.views.main.profile;

import com.bravenix.pmkino3.controllers.auth.AuthManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfilePresenter_MembersInjector
    implements MembersInjector<ProfilePresenter> {
  private final Provider<AuthManager> authManagerProvider;

  public ProfilePresenter_MembersInjector(Provider<AuthManager> authManagerProvider) {
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public void injectMembers(ProfilePresenter instance) {
    injectAuthManager(instance, authManagerProvider.get());
  }

  public static void injectAuthManager(
      ProfilePresenter instance, AuthManager authManager) {
    instance.authManager = authManager;
  }
}
