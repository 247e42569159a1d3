/*
 * Maps the app's Shortcut model onto Android launcher shortcuts through the system
 * ShortcutManager. The constructor decides once whether the service is used. Every public method
 * then checks that Optional and does nothing when it is empty, so callers need no API-level
 * checks. Shortcuts are added as dynamic shortcuts built by toAndroidShortcut and are afterwards
 * addressed only by id.
 */
package com.bravenix.pmkino3.controllers.shortcuts;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;

import com.annimon.stream.Optional;
import com.bravenix.pmkino3.models.shortcut.Shortcut;
import com.bravenix.util.PMUtil;

import java.util.Collections;

@TargetApi(Build.VERSION_CODES.N_MR1)
final class AndroidShortcutsManager implements ShortcutsManager {

    private final Context context;
    private final Optional<ShortcutManager> sm;

    AndroidShortcutsManager(Context context) {
        this.context = context;
        // When PMUtil.isAPILevelAbove(N_MR1) reports false, sm stays empty for the whole life of
        // the instance.
        if (PMUtil.isAPILevelAbove(Build.VERSION_CODES.N_MR1)) {
            sm = Optional.of(context.getSystemService(ShortcutManager.class));
        } else {
            sm = Optional.empty();
        }
    }

    @Override
    public void add(Shortcut shortcut) {
        if (sm.isPresent()) {
            sm.get().addDynamicShortcuts(Collections.singletonList(toAndroidShortcut(shortcut)));
        }
    }

    @Override
    public void enable(Shortcut shortcut) {
        if (sm.isPresent()) {
            // enable, disable and remove act on the id alone, so it has to match the id the
            // shortcut was added with to have any effect.
            sm.get().enableShortcuts(Collections.singletonList(shortcut.id));
        }
    }

    @Override
    public void disable(Shortcut shortcut) {
        if (sm.isPresent()) {
            sm.get().disableShortcuts(Collections.singletonList(shortcut.id));
        }
    }

    @Override
    public void remove(Shortcut shortcut) {
        if (sm.isPresent()) {
            sm.get().removeDynamicShortcuts(Collections.singletonList(shortcut.id));
        }
    }

    @Override
    public void reportUsed(String shortcutId) {
        if (sm.isPresent()) {
            sm.get().reportShortcutUsed(shortcutId);
        }
    }

    /**
     * Only id and icon are always set; absent labels, disabled message or intent stay unset.
     * Android requires a short label and an intent on dynamic shortcuts, so add needs those
     * present.
     */
    private ShortcutInfo toAndroidShortcut(Shortcut shortcut) {
        ShortcutInfo.Builder builder = new ShortcutInfo.Builder(this.context, shortcut.id)
            .setIcon(shortcut.icon(context));

        if (shortcut.shortLabel.isPresent()) {
            builder.setShortLabel(shortcut.shortLabel.get());
        }

        if (shortcut.longLabel.isPresent()) {
            builder.setLongLabel(shortcut.longLabel.get());
        }

        if (shortcut.disabledMessage.isPresent()) {
            builder.setDisabledMessage(shortcut.disabledMessage.get());
        }

        if (shortcut.intent.isPresent()) {
            builder.setIntent(shortcut.intent.get());
        }

        return builder.build();
    }

}
