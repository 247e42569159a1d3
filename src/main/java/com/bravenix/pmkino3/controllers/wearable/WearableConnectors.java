/*
 * Picks the watch connection: the first WearableConnection that AndroidServiceLoader yields for
 * the app is returned and the rest are ignored. Without one, the Optional is empty.
 */
package com.bravenix.pmkino3.controllers.wearable;

import com.annimon.stream.Optional;
import com.bravenix.androidserviceloader.AndroidServiceLoader;
import com.bravenix.pmkino3.Pmkino3App;
import com.bravenix.pmkino3.interfaces.wearable.WearableConnection;

public final class WearableConnectors {

    public static Optional<WearableConnection> toWatch(Pmkino3App app) {
        for (WearableConnection plugin : AndroidServiceLoader.load(WearableConnection.class, app)) {
            return Optional.of(plugin);
        }
        return Optional.empty();
    }

}
