/*
 * Dagger members injector: it sets the cinema rule provider field of a PerformanceView to the
 * value its provider returns at each injection call.
 */
package com.bravenix.pmkino3.ui;

import com.bravenix.pmkino3.controllers.rules.CinemaRuleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class PerformanceView_MembersInjector implements MembersInjector<PerformanceView> {

	private final Provider<CinemaRuleProvider> cinemaRuleProviderProvider;

	public PerformanceView_MembersInjector(final Provider<CinemaRuleProvider> cinemaRuleProviderProvider) {
		this.cinemaRuleProviderProvider = cinemaRuleProviderProvider;
	}

	@Override
	public void injectMembers(final PerformanceView instance) {
		injectCinemaRuleProvider(instance, cinemaRuleProviderProvider.get());
	}

	/**
	 * The field is package-private, so this class has to share the view's package to write it.
	 */
	public static void injectCinemaRuleProvider(final PerformanceView instance, final CinemaRuleProvider cinemaRuleProvider) {
		instance.cinemaRuleProvider = cinemaRuleProvider;
	}
}
