/*
 * Looks up a location plugin: the loop returns on the first LocationManager that
 * AndroidServiceLoader yields for the app, so at most one is used. An empty Optional means none
 * was found.
 */
package com.bravenix.pmkino3.controllers.location;

import com.annimon.stream.Optional;
import com.bravenix.androidserviceloader.AndroidServiceLoader;
import com.bravenix.pmkino3.Pmkino3App;
import com.bravenix.pmkino3.interfaces.location.LocationManager;

public final class LocationManagers {

    public static Optional<LocationManager> find(Pmkino3App app) {
        for (LocationManager plugin : AndroidServiceLoader.load(LocationManager.class, app)) {
            return Optional.of(plugin);
        }
        return Optional.empty();
    }

}
