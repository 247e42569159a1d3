/*
 * Stand-in for smart-location's RxJava 2 bindings (io.nlopez.smartlocation:rx is not served) over the served
 * smartlocation library: an Observable of the locations a LocationControl reports. Subscribing starts the control,
 * disposing stops it.
 */
package io.nlopez.smartlocation.rx;

import android.location.Location;

import io.nlopez.smartlocation.SmartLocation;
import io.reactivex.Observable;

public final class ObservableFactory {

    private ObservableFactory() {
    }

    public static Observable<Location> from(final SmartLocation.LocationControl locationControl) {
        return Observable.create(emitter -> {
            emitter.setCancellable(locationControl::stop);
            locationControl.start(location -> {
                if (location != null) {
                    emitter.onNext(location);
                }
            });
        });
    }
}
