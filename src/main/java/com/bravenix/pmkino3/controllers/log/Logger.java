package com.bravenix.pmkino3.controllers.log;

import android.app.Activity;

import com.bravenix.pmkino3.Pmkino3App;
import com.bravenix.pmkino3.functions.Func0;

/**
 * This interface defines the methods for logging and crash reporting
 *
 */
public interface Logger {
    void init(Pmkino3App app);

    /**
     * The message comes as a supplier so it is only built when it will actually be recorded.
     */
    void breadcrumb(Func0<String> log);

    void uncaughtException(Throwable e);

    void uncaughtException(Throwable e, boolean checkUserConsent);

    void handleActivityAfterCrash(Activity activity);
}
