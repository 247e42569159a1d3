/*
 * Builds the wearable bindings: a WearableConnection taken from WearableConnectors.toWatch, or a
 * NoOpWatchConnection when that is empty, and a MessagesFromWatchHandler built from storage, auth
 * manager and schedulers.
 */
package com.bravenix.pmkino3.controllers.wearable;

import com.bravenix.pmkino3.Pmkino3App;
import com.bravenix.pmkino3.controllers.auth.AuthManager;
import com.bravenix.pmkino3.controllers.rx.RxSchedulers;
import com.bravenix.pmkino3.controllers.storage.Storage;
import com.bravenix.pmkino3.interfaces.wearable.DeviceMessageHandler;
import com.bravenix.pmkino3.interfaces.wearable.WearableConnection;

public class WearableModule {

    public WearableConnection provideWearableConnection(Pmkino3App app) {
        // orElse builds the NoOpWatchConnection argument even when a connector is present; it is
        // simply not used then.
        WearableConnection connection = WearableConnectors.toWatch(app).orElse(new NoOpWatchConnection());
        // init runs before the connection is returned, so consumers get it ready to use; each call
        // of this method runs init again.
        connection.init(app);
        return connection;
    }

    public DeviceMessageHandler provideMessageHandler(Pmkino3App app, Storage storage, WearableConnection wearableConnection, AuthManager authManager, RxSchedulers rxSchedulers) {
        return new MessagesFromWatchHandler(app, storage, wearableConnection, authManager, rxSchedulers);
    }
}
