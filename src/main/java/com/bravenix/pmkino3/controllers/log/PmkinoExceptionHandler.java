/*
 * Base uncaught-exception handler that passes every uncaught throwable to the injected Logger,
 * ignoring which thread threw it.
 */
package com.bravenix.pmkino3.controllers.log;

public abstract class PmkinoExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final Logger mLogger;

    protected PmkinoExceptionHandler(Logger logger) {
        mLogger = logger;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        mLogger.uncaughtException(throwable);
    }
}
