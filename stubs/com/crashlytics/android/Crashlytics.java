/*
 * Stand-in for Crashlytics 2.x (com.crashlytics.android is not served), a crash-report host. Nothing is sent anywhere:
 * breadcrumbs, non-fatal exceptions and keys go to the local log (logcat) under the tag "Crashlytics".
 */
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    private static final String TAG = "Crashlytics";

    public Crashlytics() {
    }

    @Override
    protected void onInitialize(Context context) {
        Log.i(TAG, "Crashlytics stand-in started for " + context.getPackageName() + " (local log only)");
    }

    /** A breadcrumb for the next report. */
    public static void log(String message) {
        // Real Crashlytics keeps this breadcrumb out of logcat; this stub writes it there.
        Log.d(TAG, String.valueOf(message));
    }

    /** A breadcrumb that also goes to logcat under its own tag and priority. */
    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag == null ? TAG : tag, String.valueOf(message));
    }

    /** A non-fatal exception. */
    public static void logException(Throwable throwable) {
        Log.e(TAG, "Non-fatal exception", throwable);
    }

    /** A key the next report carries. */
    public static void setString(String key, String value) {
        Log.d(TAG, "key " + key + " = " + value);
    }
}
