package com.bravenix.pmkino3.controllers.log;

import com.bravenix.pmkino3.Pmkino3App;
import com.bravenix.pmkino3.controllers.storage.Storage;

public class ReleaseLogModule {

    /**
     * This method provides the release {@link Logger}
     *
     * @return The instance of the {@link Logger}
     */
    public Logger provideLogInitializer(Storage storage) {
        return new ReleaseLogger(storage);
    }


    /**
     * The handler reports through the Logger provided by the graph, so crash reports follow that
     * logger's consent rules.
     */
    public PmkinoExceptionHandler provideUncaughtExceptionHandler(Pmkino3App app, Logger logger) {
        return new RestartUncaughtExceptionHandler(app, logger);
    }
}
