/*
 * Release Logger that sends breadcrumbs and exceptions to Crashlytics, gated by the crash-report
 * consent held in Storage. init stores the app and starts Fabric at once if consent is already
 * given. Otherwise, the first breadcrumb or exception that passes the consent check starts Fabric
 * lazily through doCrashReportAction. Fabric reports back through success and failure, and
 * crashReporState ties these steps together. success tags the session and plants a
 * CrashlyticsTree, while failure resets the state so a later action retries the start.
 */
package com.bravenix.pmkino3.controllers.log;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.crashlytics.android.Crashlytics;
import com.bravenix.pmkino3.Pmkino3App;
import com.bravenix.pmkino3.controllers.storage.Storage;
import com.bravenix.pmkino3.functions.Action0;
import com.bravenix.pmkino3.functions.Func0;
import com.bravenix.pmkino3.ui.dialog.Dialogs;
import com.bravenix.util.PMUtil;

import de.eifelkinopruem.android.R;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.InitializationCallback;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

final class ReleaseLogger implements Logger, InitializationCallback {

    /**
     * Both references are weak; if the app reference is cleared, initCrashlytics and success do
     * nothing.
     */
    private final WeakReference<Storage> storage;

    private WeakReference<Pmkino3App> app;
    /**
     * Null until init runs. Before that, doCrashReportAction never tries to start Crashlytics,
     * because null never equals UN_INITIALIZED.
     */
    private CrashReporState crashReporState;

    public ReleaseLogger(Storage storage) {
        this.storage = new WeakReference<>(storage);
    }

    @Override
    public void init(Pmkino3App app) {
        this.app = new WeakReference<>(app);
        this.crashReporState = CrashReporState.UN_INITIALIZED;
        if (storage.get().isSendCrashReportsConsentGiven()) {
            initCrashlytics();
        }
    }

    /**
     * Initializes fabric
     */
    private void initCrashlytics() {
        // The INITIALIZING check stops a second Fabric start while one is pending. The state
        // leaves INITIALIZING only through success or failure.
        if (app.get() != null && crashReporState != CrashReporState.INITIALIZING) {
            Fabric.Builder builder = new Fabric.Builder(app.get());
            builder.debuggable(true);
            builder.kits(new Crashlytics());
            // Registering this object as the callback is what makes Fabric call success or
            // failure.
            builder.initializationCallback(this);
            Fabric.with(builder.build());
            crashReporState = CrashReporState.INITIALIZING;
        }
    }

    @Override
    public void breadcrumb(Func0<String> getLog) {
        if (storage.get().isSendCrashReportsConsentGiven()) {
            // getLog is evaluated only inside the action, so the message is built only when
            // consent is given.
            doCrashReportAction(() -> Crashlytics.log(getLog.call()));
        }
    }

    @Override
    public void uncaughtException(Throwable throwable) {
        // The one-argument form always applies the consent check.
        uncaughtException(throwable, true);
    }

    @Override
    public void uncaughtException(Throwable throwable, boolean checkUserConsent) {
        // Passing false for checkUserConsent sends the exception even when stored consent is
        // missing.
        if (checkUserConsent && !storage.get().isSendCrashReportsConsentGiven()) {
            return;
        }
        doCrashReportAction(() -> Crashlytics.logException(throwable));
    }

    @Override
    public void handleActivityAfterCrash(Activity activity) {
        // Without consent but with the dialog flag set, the dialog offering to send the report
        // appears only if the intent carries a serializable "exception" extra. With consent and
        // the flag set, only a notice is shown. If the dialog flag is not set, nothing is shown.
        if (!storage.get().isSendCrashReportsConsentGiven() &&
                storage.get().isShowSendCrashReportDialog()) {
            Bundle extras = activity.getIntent().getExtras();
            if (extras != null && extras.containsKey("exception")) {
                Throwable exception = (Throwable) extras.getSerializable("exception");
                Dialogs.sendCrashReportAfterRestart(activity, exception).show();
            }
        } else if (storage.get().isShowSendCrashReportDialog() &&
                storage.get().isSendCrashReportsConsentGiven()) {
            Dialogs.notice(activity, R.string.tv_dialog_app_restarted_crashreport_send_).show();
        }
    }

    /**
     * Runs the given action, initializing Crashlytics first if it is not yet initialized.
     *
     * @param action The callback containing the desired action to call on Crashlytics
     */
    private void doCrashReportAction(Action0 action) {
        // Only UN_INITIALIZED starts Crashlytics. During INITIALIZING the action still runs
        // immediately, before success has been reported.
        if (crashReporState == CrashReporState.UN_INITIALIZED) {
            initCrashlytics();
        }
        action.call();
    }

    /**
     * This method creates the platform string
     *
     * @return It is "tablet" or "phone"
     */
    private String createPlatform(Application application) {
        if (application.getResources().getBoolean(R.bool.is_tablet)) {
            return "tablet";
        } else {
            return "phone";
        }
    }

    /**
     * Builds a comma-joined string from an "Android API n" entry plus an optional second entry
     * read from a system property through reflection. For example, it returns "Android API 28"
     * alone when the property is empty or unreadable.
     */
    private String createApiLevel() {
        List<String> result = new ArrayList<>(2);
        result.add("Android API " + Build.VERSION.SDK_INT);
        try {
            Method method = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            Object out = method.invoke(null, "ro.cm.display.version", null);
            String cmVersionString = (String) out;
            if (!PMUtil.isNullOrEmpty(cmVersionString)) {
                result.add("CM/Lineage " + cmVersionString);
            }
        } catch (Throwable ignored) {
            // NOOP
        }
        return Stream.of(result).collect(Collectors.joining(","));
    }

    @Override
    public void success(Object o) {
        if (app.get() != null) {
            // These build and device keys are attached to every report sent after initialization
            // succeeds.
            Crashlytics.setString("GIT_SHA", "c6671588");
            Crashlytics.setString("BUILD_TIME", "12.06.2020 16:57:14");
            Crashlytics.setString("PLATFORM", createPlatform(app.get()));
            Crashlytics.setString("API_LEVEL", createApiLevel());
            // Records the class name of each newly created activity, so reports show the last
            // activity that was created.
            app.get().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    Crashlytics.setString("LAST_ACTIVITY", activity.getLocalClassName());
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
            // The tree is created with checkPermission true, so it re-checks stored consent on
            // each log call instead of relying on consent given at startup.
            Timber.plant(new CrashlyticsTree(storage, true));
            // The state is set to INITIALIZED last, once the session keys and the tree are in
            // place.
            crashReporState = CrashReporState.INITIALIZED;
        }
    }

    @Override
    public void failure(Exception e) {
        // Resetting to UN_INITIALIZED lets the next doCrashReportAction try to start Crashlytics
        // again.
        crashReporState = CrashReporState.UN_INITIALIZED;
    }

    enum CrashReporState {
        UN_INITIALIZED,
        INITIALIZED,
        INITIALIZING,
    }
}
