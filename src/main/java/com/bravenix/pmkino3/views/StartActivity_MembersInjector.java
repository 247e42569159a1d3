/*
 * Sets the router field of a StartActivity directly, so that field must stay package-visible for
 * this assignment to compile.
 */
package com.bravenix.pmkino3.views;

import com.bravenix.pmkino3.controllers.router.StartRedirectRouter;

import dagger.MembersInjector;

public final class StartActivity_MembersInjector {
  public static void injectStartRedirectRouter(
      StartActivity instance, StartRedirectRouter startRedirectRouter) {
    instance.startRedirectRouter = startRedirectRouter;
  }
}
