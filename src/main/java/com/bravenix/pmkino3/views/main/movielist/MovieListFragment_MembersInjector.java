/*
 * Fills the fragment's cinema rule provider field: each injectMembers call fetches a value from
 * the provider and writes it through the static setter, which can also be called directly with a
 * ready instance.
 */
package com.bravenix.pmkino3.views.main.movielist;

import com.bravenix.pmkino3.controllers.rules.CinemaRuleProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MovieListFragment_MembersInjector implements MembersInjector<MovieListFragment> {

  private final Provider<CinemaRuleProvider> cinemaRuleProviderProvider;

  public MovieListFragment_MembersInjector(Provider<CinemaRuleProvider> cinemaRuleProviderProvider) {
    this.cinemaRuleProviderProvider = cinemaRuleProviderProvider;
  }

  @Override
  public void injectMembers(MovieListFragment instance) {
    // get runs on every injection, so the provider decides whether instances are shared.
    injectCinemaRuleProvider(instance, cinemaRuleProviderProvider.get());
  }

  public static MembersInjector<MovieListFragment> create(Provider<CinemaRuleProvider> cinemaRuleProviderProvider) {
    return new MovieListFragment_MembersInjector(cinemaRuleProviderProvider);
  }

  public static void injectCinemaRuleProvider(
      MovieListFragment instance, CinemaRuleProvider cinemaRuleProvider) {
    instance.cinemaRuleProvider = cinemaRuleProvider;
  }
}
