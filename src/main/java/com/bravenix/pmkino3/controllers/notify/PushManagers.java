/*
 * Finds the push plugin, which is the first PushManager that AndroidServiceLoader yields for the
 * app, or an empty Optional when it yields none; any further plugins are ignored.
 */
package com.bravenix.pmkino3.controllers.notify;

import com.annimon.stream.Optional;
import com.bravenix.androidserviceloader.AndroidServiceLoader;
import com.bravenix.pmkino3.Pmkino3App;
import com.bravenix.pmkino3.interfaces.notify.PushManager;

public final class PushManagers {

    public static Optional<PushManager> find(Pmkino3App app) {
        for (PushManager plugin : AndroidServiceLoader.load(PushManager.class, app)) {
            return Optional.of(plugin);
        }
        return Optional.empty();
    }

}
