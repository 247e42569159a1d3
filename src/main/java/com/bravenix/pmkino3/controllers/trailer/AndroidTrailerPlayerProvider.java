/*
 * Finds a TrailerPlayer for a trailer URL among players found by AndroidServiceLoader with the app
 * as context. The first find call fills the player list and later calls reuse it. find returns the
 * first player, in loader order, whose canHandle accepts the URL, or an empty Optional when none
 * does or none was loaded.
 */
package com.bravenix.pmkino3.controllers.trailer;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.bravenix.androidserviceloader.AndroidServiceLoader;
import com.bravenix.pmkino3.Pmkino3App;
import com.bravenix.pmkino3.interfaces.trailer.TrailerPlayer;

import java.util.ArrayList;
import java.util.List;

final class AndroidTrailerPlayerProvider implements TrailerPlayerProvider {
    private final Pmkino3App app;
    // Loaded lazily on the first lookup
    private List<TrailerPlayer> availablePlayers;

    AndroidTrailerPlayerProvider(Pmkino3App app) {
        this.app = app;
    }

    @Override // com.bravenix.pmkino3.controllers.trailer.TrailerPlayerProvider
    public Optional<TrailerPlayer> find(String trailerUrl) {
        if (this.availablePlayers == null) {
            initialize();
        }
        // First match wins, so when two players accept the same URL, the one the loader returned
        // earlier is used.
        return Stream.of(this.availablePlayers).filter(player -> player.canHandle(trailerUrl)).findFirst();
    }

    private void initialize() {
        // The 4 is only the starting capacity; the list grows if the loader yields more players.
        this.availablePlayers = new ArrayList<>(4);
        for (TrailerPlayer player : AndroidServiceLoader.load(TrailerPlayer.class, this.app)) {
            this.availablePlayers.add(player);
        }
    }
}
