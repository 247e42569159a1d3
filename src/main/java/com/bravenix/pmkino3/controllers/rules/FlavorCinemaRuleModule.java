package com.bravenix.pmkino3.controllers.rules;

import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;

/** Defines which rule provider to use for this cinema flavor */
public class FlavorCinemaRuleModule {

  /**
   * This flavor always uses DefaultRuleProvider, with a new instance for each call.
   */
  public CinemaRuleProvider provideCinemaRuleProvider(CinemaInfoProvider cinemaInfoProvider) {
    return new DefaultRuleProvider(cinemaInfoProvider);
  }

}
