package com.bravenix.pmkino3.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.bravenix.util.PMUtil;

import io.reactivex.functions.Function;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import org.threeten.bp.ZonedDateTime;

import timber.log.Timber;

public class LibraryUtil extends PMUtil {

    /**
     * Filled on the first call to support17areAnimationsEnabled and reused for the rest of the
     * process, so later changes to the system animation settings are not seen.
     */
    private static Optional<Boolean> ANIMATIONS_ARE_ENABLED = Optional.empty();

    private static final AtomicInteger NEXT_GENERATED_COMPAT_VIEW_ID = new AtomicInteger(1);

    /**
     * Returns whether the passed {@code packageName} is installed on the device.
     *
     * @param context Context object to use for the PackageManager.
     * @param packageName Package name of the package to look up.
     * @return {@code true} if the passed {@code packageName} is installed on the device.
     */
    public static boolean hasApplicationInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException ignored) {}
        return false;
    }

    public static ZonedDateTime utcNow() {
        return Time.zonedDateTimeNow().withZoneSameInstant(Time.UTC);
    }


    /**
     * Returns whether the Play Store is installed on the device.
     *
     * @param context Context object to use for the PackageManager.
     * @return {@code true} if the Play Store is installed on the device.
     */
    public static boolean hasPlayStoreInstalled(Context context) {
        return hasApplicationInstalled(context, "com.android.vending");
    }

    /**
     * Casts the values of the passed array to {@code type} and returns it as an array of type
     * {@code type}.
     *
     * @param input Array to cast values of.
     * @param type Class to cast values to.
     * @param <T> Type of the values to cast to.
     * @return The passed array's values as array of the specified type.
     */
    public static <T> T[] castArray(Object[] input, Class<T> type) {
        if (input == null) {
            return null;
        }
        // The cast does not check elements. Since the array's runtime type is type[], storing an
        // element of another class throws ArrayStoreException. A null input returns null.
        @SuppressWarnings("unchecked")
        T[] output = (T[]) Array.newInstance(type, input.length);
        for (int i = 0; i< input.length; ++i) {
            output[i] = (T) input[i];
        }
        return output;
    }


    /**
     * Sets the end margin of the layout params on devices running API >= 17.
     *
     * @param layoutParams Layoutparams to set the end margin for.
     * @param marginEnd The new end margin in pixels.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static void support17setMarginEnd(FrameLayout.LayoutParams layoutParams, int marginEnd) {
        if (isAPILevelAbove(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
            layoutParams.setMarginEnd(marginEnd);
        } else {
            layoutParams.rightMargin = marginEnd;
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean support17areAnimationsEnabled(Context context) {
        if (ANIMATIONS_ARE_ENABLED.isPresent()) {
            return ANIMATIONS_ARE_ENABLED.get();
        }
        final ContentResolver contentResolver = context.getContentResolver();
        final Function<String, Boolean> functionAnimationEnabled;
        final String[] keys;
        // From API 17 the scales are read from Settings.Global, before that from Settings.System.
        // The animator duration scale is read there only from API 16.
        if (isAPILevelAbove(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
            functionAnimationEnabled = key -> Settings.Global.getFloat(contentResolver, key) > 0.0f;
            keys = new String[] {
                    Settings.Global.TRANSITION_ANIMATION_SCALE,
                    Settings.Global.WINDOW_ANIMATION_SCALE,
                    Settings.Global.ANIMATOR_DURATION_SCALE
            };
        } else {
            functionAnimationEnabled = key -> Settings.System.getFloat(contentResolver, key) > 0.0f;
            keys = isAPILevelAbove(Build.VERSION_CODES.JELLY_BEAN) ?
                    new String[] {
                            Settings.System.TRANSITION_ANIMATION_SCALE,
                            Settings.System.WINDOW_ANIMATION_SCALE,
                            Settings.System.ANIMATOR_DURATION_SCALE
                    } :
                    new String[] {
                            Settings.System.TRANSITION_ANIMATION_SCALE,
                            Settings.System.WINDOW_ANIMATION_SCALE
                    };
        }
        // Animations count as enabled if any scale is above 0. A setting that does not exist is
        // treated as enabled, and anyMatch stops at the first match. Other exceptions are rethrown
        // wrapped in a RuntimeException.
        boolean animationsEnabled = Stream.of(keys)
                .anyMatch(key -> {
                    try {
                        return functionAnimationEnabled.apply(key);
                    } catch (Settings.SettingNotFoundException e) {
                        Timber.i(e, "support17areAnimationsEnabled(): "
                                + "Setting '%s' not turned off on this device!", key);
                        return true;
                    } catch (Exception other) {
                        throw new RuntimeException(other);
                    }
                });
        ANIMATIONS_ARE_ENABLED = Optional.of(animationsEnabled);
        return animationsEnabled;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Locale support21forLanguageTag(String languageTag) {
        if (isAPILevelAbove(Build.VERSION_CODES.LOLLIPOP)) {
            return Locale.forLanguageTag(languageTag);
        }
        Locale[] availableLocales = Locale.getAvailableLocales();
        for (Locale locale : availableLocales) {
            // Below API 21 a locale matches when its toString, with underscores turned into
            // hyphens, equals the tag, e.g. "de_DE" matches "de-DE". Without a match the device
            // default is returned.
            if (locale.toString().replaceAll("_", "-").equals(languageTag)) {
                return locale;
            }
        }
        return Locale.getDefault();
    }

    /**
     * Generates a value suitable for use in {@link View#setId(int)}. This value will not collide
     * with ID values generated at build time by aapt for R.id.
     *
     * @return A generated ID value.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static int support17generateViewId() {
        if (PMUtil.isAPILevelAbove(Build.VERSION_CODES.JELLY_BEAN_MR1)) {
            return View.generateViewId();
        } else {
            // Compare-and-set loop: if another thread moved the counter between get and
            // compareAndSet, the attempt repeats. The value returned is the one before the
            // increment, so IDs run from 1 to 0x00FFFFFF. Once 0x00FFFFFF has been handed out, the
            // counter restarts at 1.
            for (;;) {
                final int result = NEXT_GENERATED_COMPAT_VIEW_ID.get();
                // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
                int newValue = result + 1;
                if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
                if (NEXT_GENERATED_COMPAT_VIEW_ID.compareAndSet(result, newValue)) {
                    return result;
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public static boolean support22removeAccount(AccountManager manager, Account account)
            throws AuthenticatorException, OperationCanceledException, IOException {
        boolean successful;
        if (isAPILevelAbove(Build.VERSION_CODES.LOLLIPOP_MR1)) {
            // getResult blocks until the account manager finishes, so call this off the main
            // thread. A missing boolean result counts as failure.
            Bundle result = manager.removeAccount(account, null, null, null).getResult();
            successful = result.getBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
        } else {
            successful = manager.removeAccount(account, null, null).getResult();
        }
        return successful;
    }

    public static void shortToast(@NonNull Context context, @NonNull String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void shortToast(@NonNull Context context, @StringRes int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void shortToast(@NonNull Fragment fragment, @NonNull String text) {
        // The fragment must be attached, as its context is passed straight to Toast.
        Toast.makeText(fragment.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void shortToast(@NonNull Fragment fragment, @StringRes int resId) {
        Toast.makeText(fragment.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void longToast(@NonNull Context context, @NonNull String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void longToast(@NonNull Context context, @StringRes int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    public static void longToast(@NonNull Fragment fragment, @NonNull String text) {
        Toast.makeText(fragment.getContext(), text, Toast.LENGTH_LONG).show();
    }

    public static void longToast(@NonNull Fragment fragment, @StringRes int resId) {
        Toast.makeText(fragment.getContext(), resId, Toast.LENGTH_LONG).show();
    }

}
