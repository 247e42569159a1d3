/*
 * Timber tree that forwards log calls of INFO priority or higher to Crashlytics. When
 * checkPermission is set, it does so only while stored crash-report consent is given. Throwables
 * are sent only for ASSERT priority.
 */
package com.bravenix.pmkino3.controllers.log;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.bravenix.pmkino3.controllers.storage.Storage;

import java.lang.ref.WeakReference;

import timber.log.Timber;

final class CrashlyticsTree extends Timber.Tree {
    WeakReference<Storage> storage;
    boolean checkPermission;

    public CrashlyticsTree(WeakReference<Storage> storage, boolean checkPermission) {
        this.storage = storage;
        this.checkPermission = checkPermission;
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        // With checkPermission set, a cleared storage reference counts as missing consent, so
        // nothing is sent.
        if (!checkPermission || (storage.get() != null && storage.get().isSendCrashReportsConsentGiven())) {
            if (priority < Log.INFO) {
                return;
            }
            Crashlytics.log(priority, tag, message);
            if (priority == Log.ASSERT && t != null) {
                Crashlytics.logException(t);
            }
        }
    }
}
