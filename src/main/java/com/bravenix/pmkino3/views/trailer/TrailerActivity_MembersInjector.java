/*
 * Sets a TrailerActivity's TrailerPlayerProvider by assigning its package-visible field directly,
 * replacing any earlier value.
 */
package com.bravenix.pmkino3.views.trailer;

import com.bravenix.pmkino3.controllers.trailer.TrailerPlayerProvider;

import dagger.MembersInjector;

public final class TrailerActivity_MembersInjector {
  public static void injectTrailerPlayerProvider(TrailerActivity instance, TrailerPlayerProvider trailerPlayerProvider) {
    instance.trailerPlayerProvider = trailerPlayerProvider;
  }
}
