package com.bravenix.pmkino3.controllers.rules;

import com.annimon.stream.Optional;
import com.bravenix.pmkino3.models.Movie;
import com.bravenix.pmkino3.models.Performance;
import com.bravenix.pmkino3.models.rules.PattrIcon;

import java.util.List;

/**
 * FlavorCinemaRuleModule chooses the implementation for each flavor.
 */
public interface CinemaRuleProvider {

  /**
   * Provides a list of icons for a Movie. The list might be empty if no icons exist. It MUST NOT
   * be null!
   *
   * @param movie The movie the icons should be listed for
   * @return A possibly empty list of icons, never {null} or any of the contained objects
   */
  List<PattrIcon> listIcons(Movie movie);


  /**
   * Each getter returns an empty Optional when the performance has no icon for that position.
   */
  Optional<PattrIcon> getFirstIcon(Performance performance);

  Optional<PattrIcon> getSecondIcon(Performance performance);

  Optional<PattrIcon> getThirdIcon(Performance performance);

  Optional<PattrIcon> getFourthIcon(Performance performance);

}
