package com.bravenix.pmkino3.controllers.log;

import android.content.Intent;

import com.bravenix.pmkino3.Pmkino3App;

/**
 * Logs an uncaught exception, then relaunches the app with the exception as the extra "exception", so that the
 * next screen can offer to send a crash report.
 */
public final class RestartUncaughtExceptionHandler extends PmkinoExceptionHandler {
    private final Pmkino3App app;
    private final Thread.UncaughtExceptionHandler platformHandler;

    public RestartUncaughtExceptionHandler(Pmkino3App app, Logger logger) {
        super(logger);
        this.app = app;
        // Captured at construction, so this must be built before it is installed as the default.
        // Otherwise it would end up calling itself.
        this.platformHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        super.uncaughtException(thread, throwable);
        Intent restart = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (restart != null) {
            restart.putExtra("exception", throwable)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            app.startActivity(restart);
        }
        // Passing on to the previous handler lets the usual crash handling run after the restart
        // is queued.
        if (platformHandler != null) {
            platformHandler.uncaughtException(thread, throwable);
        }
    }
}
