package com.bravenix.pmkino3.controllers.location;

import com.bravenix.pmkino3.Pmkino3App;
import com.bravenix.pmkino3.controllers.event.EventStream;
import com.bravenix.pmkino3.interfaces.location.LocationManager;

public class LocationModule {

    /**
     * This method provides the available {@link LocationManager},
     * falling back to a no-op implementation
     *
     * @return The initialized instance of the {@link LocationManager}
     */
    public LocationManager provideLocatonManager(Pmkino3App app, EventStream eventStream) {
        LocationManager locationManager = LocationManagers.find(app)
                .orElse(new NoOpLocationManager());

        // init runs on whichever manager was chosen, including the no-op fallback, so callers
        // always receive an initialized instance.
        locationManager.init(app, eventStream);

        return locationManager;
    }
}
