/*
 * Decides how the notifications section of a preference screen behaves, picking one of three
 * variants at creation. When push is unavailable, the whole notifications category is removed. On
 * newer API levels, the enabled entry opens the system's per-app notification settings. Otherwise,
 * an in-app switch is kept in sync with push registration. The base constructor looks up the
 * category and the enabled preference by their string-resource keys and then calls initialize().
 * resume() and pause() are lifecycle hooks forwarded by the owner; only the in-app switch variant
 * uses them, to attach and detach its listeners.
 */
package com.bravenix.pmkino3.views.main.settings;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import com.bravenix.pmkino3.interfaces.notify.PushManager;
import com.bravenix.util.PMUtil;

import de.eifelkinopruem.android.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import timber.log.Timber;

abstract class NotificationSettingStrategy {

    protected final PushManager pushManager;
    protected final PreferenceManager preferenceManager;
    protected final String preferenceCategoryKey;
    protected final Preference preferenceCategory;
    protected final String preferenceNotificationsEnabledKey;
    protected final Preference preferenceNotificationsEnabled;

    /**
     * The preference screen must already be inflated, since every constructor looks up preferences
     * on it.
     */
    static NotificationSettingStrategy create(PushManager pushManager,
                                              PreferenceManager preferenceManager) {
        if (pushManager.isAvailable()) {
            if (PMUtil.isAPILevelAbove(Build.VERSION_CODES.O)) {
                return new SystemLevelNotificationSettingStrategy(pushManager, preferenceManager);
            } else {
                return new AppLevelNotificationSettingStrategy(pushManager, preferenceManager);
            }
        } else {
            return new DisabledNotificationSettingStrategy(pushManager, preferenceManager);
        }
    }

    protected NotificationSettingStrategy(@NonNull PushManager pushManager,
                                          @NonNull PreferenceManager preferenceManager) {
        this.pushManager = pushManager;
        this.preferenceManager = preferenceManager;

        final Resources res = getResources();
        final PreferenceScreen preferenceScreen = preferenceManager.getPreferenceScreen();

        this.preferenceCategoryKey = res.getString(R.string.pref_notifications___key);
        // The category is searched on the screen and the enabled switch through the manager;
        // either is null if its key is absent from the inflated XML.
        this.preferenceCategory = preferenceScreen.findPreference(this.preferenceCategoryKey);

        this.preferenceNotificationsEnabledKey = res.getString(R.string.pref_notifications_enabled___key);
        this.preferenceNotificationsEnabled = preferenceManager.findPreference(this.preferenceNotificationsEnabledKey);

        // Runs from the base constructor before subclass field initializers, so implementations
        // may only use the fields assigned above.
        initialize();
    }

    void resume() {}

    void pause() {}

    protected abstract void initialize();

    protected final Context getContext() {
        return preferenceManager.getContext();
    }

    protected final Resources getResources() {
        return preferenceManager.getContext().getResources();
    }

    protected final PreferenceScreen getPreferenceScreen() {
        return preferenceManager.getPreferenceScreen();
    }

    private static final class DisabledNotificationSettingStrategy extends NotificationSettingStrategy {

        protected DisabledNotificationSettingStrategy(PushManager pushManager, PreferenceManager preferenceManager) {
            super(pushManager, preferenceManager);
        }

        @Override protected void initialize() {
            // Removing the category also hides every preference inside it.
            getPreferenceScreen().removePreference(this.preferenceCategory);
        }
    }

    private static final class AppLevelNotificationSettingStrategy extends NotificationSettingStrategy {

        /**
         * Starts as an empty Disposable so a pause() before the first resume() is harmless.
         */
        private Disposable notifChangeSubscription = Disposables.empty();

        // can be garbage collected, must be a (strong) field
        private final SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener = (prefs, key) -> {
            if (key.equals(this.preferenceNotificationsEnabledKey)) {
                // A missing stored value counts as enabled.
                final boolean isEnabled = prefs.getBoolean(key, true);
                if (isEnabled) {
                    this.pushManager.register();
                } else {
                    this.pushManager.unregister();
                }
            }
        };

        AppLevelNotificationSettingStrategy(PushManager pushManager, PreferenceManager preferenceManager) {
            super(pushManager, preferenceManager);
        }

        @Override protected void initialize() {
            // Clearing the intent makes a click toggle the switch instead of launching an
            // activity.
            this.preferenceNotificationsEnabled.setIntent(null);
        }

        @Override void resume() {
            super.resume();

            this.preferenceManager.getSharedPreferences()
                    .registerOnSharedPreferenceChangeListener(this.preferenceChangeListener);

            this.notifChangeSubscription = this.pushManager.registrationStatus()
                    .subscribe(checked -> {
                        final Preference preferenceScreen = getPreferenceScreen();
                        // The enabled preference must be a SwitchPreferenceCompat in the XML,
                        // otherwise this cast throws ClassCastException.
                        final SwitchPreferenceCompat preference = (SwitchPreferenceCompat) this.preferenceNotificationsEnabled;
                        preference.setChecked(checked);

                        // Stores the registration status under the same key, so the switch and the
                        // stored value agree.
                        preferenceScreen.getSharedPreferences().edit()
                                .putBoolean(this.preferenceNotificationsEnabledKey, checked)
                                .apply();
                            }, Timber::e);
        }

        @Override void pause() {
            super.pause();
            this.preferenceManager.getSharedPreferences()
                    .unregisterOnSharedPreferenceChangeListener(this.preferenceChangeListener);

            // Stops status updates while paused; the next resume() replaces this with a new
            // subscription.
            this.notifChangeSubscription.dispose();

        }
    }

    /**
     * Settings.ACTION_APP_NOTIFICATION_SETTINGS and EXTRA_APP_PACKAGE exist only from API 26.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private static final class SystemLevelNotificationSettingStrategy extends NotificationSettingStrategy {

        SystemLevelNotificationSettingStrategy(PushManager pushManager, PreferenceManager preferenceManager) {
            super(pushManager, preferenceManager);
        }

        @Override protected void initialize() {
            // A click opens the system notification settings for this app's package instead of
            // toggling a stored value.
            final Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, getContext().getPackageName());
            this.preferenceNotificationsEnabled.setIntent(intent);
        }
    }
}
