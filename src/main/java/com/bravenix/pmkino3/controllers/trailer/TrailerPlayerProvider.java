/*
 * Gives an Optional TrailerPlayer for a trailer URL; AndroidTrailerPlayerProvider returns the
 * first player able to handle it.
 */
package com.bravenix.pmkino3.controllers.trailer;

import com.annimon.stream.Optional;
import com.bravenix.pmkino3.interfaces.trailer.TrailerPlayer;

public interface TrailerPlayerProvider {
    Optional<TrailerPlayer> find(String trailerUrl);
}
