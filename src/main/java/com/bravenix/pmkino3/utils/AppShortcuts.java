/*
 * Rebuilds the launcher shortcuts from the last login state. Each call builds the purchases,
 * admin-stats and admin-push shortcuts from string and drawable resources, then hands them to the
 * shortcuts manager. The purchases shortcut is added on every call. Admins get the stats shortcut,
 * plus the push shortcut when push is available. Other users have both admin shortcuts disabled
 * and removed, and the purchases shortcut is enabled or disabled by sign-in state.
 */
package com.bravenix.pmkino3.utils;

import android.content.Context;
import android.content.Intent;

import com.annimon.stream.Optional;
import com.bravenix.pmkino3.controllers.shortcuts.ShortcutsManager;
import com.bravenix.pmkino3.interfaces.notify.PushManager;
import com.bravenix.pmkino3.models.User;
import com.bravenix.pmkino3.models.auth.LoginState;
import com.bravenix.pmkino3.models.shortcut.Shortcut;

import de.eifelkinopruem.android.R;

/**
 * Shortcut helper.
 *
 */
public final class AppShortcuts {

    /**
     * Update App shortcuts.
     *
     * @param context        Maybe context.
     * @param shortcutsMgr   Shortcuts manager.
     * @param pushManager    Push manager.
     * @param lastLoginState Last login state.
     */
    public static void update(Context context,
                              ShortcutsManager shortcutsMgr,
                              PushManager pushManager,
                              LoginState lastLoginState) {
        // get user and determine admin status
        Optional<User> user = lastLoginState.getUser();
        boolean signedIn = lastLoginState.isSignedIn();
        // Admin status requires being signed in: a user present in a signed-out state, or an empty
        // user, yields false.
        boolean admin = signedIn && user.map(User::isAdmin).orElse(false);
        // create shortcuts
        Shortcut myPurchasesShortcut = createMyPurchasesShortcut(context);
        // All three shortcuts are built on every call, including the admin ones that may only be
        // disabled and removed, because those calls take the shortcut objects too.
        Shortcut adminPushShortcut = createAdminPushShortcut(context);
        Shortcut adminStatsShortcut = createAdminStatsShortcut(context);
        // add mypurchases shortcut
        shortcutsMgr.add(myPurchasesShortcut);
        // admin dependent shortcuts
        if (admin) {
            shortcutsMgr.add(adminStatsShortcut);
            // An admin without push availability gets only the stats shortcut; the push shortcut
            // is neither added nor removed on this path.
            if (pushManager.isAvailable())
                shortcutsMgr.add(adminPushShortcut);
        } else {
            // Non-admins get both admin shortcuts disabled first and then removed from the
            // manager.
            shortcutsMgr.disable(adminStatsShortcut);
            shortcutsMgr.disable(adminPushShortcut);
            shortcutsMgr.remove(adminStatsShortcut);
            shortcutsMgr.remove(adminPushShortcut);
            // signin based shortcuts
            if (signedIn)
                shortcutsMgr.enable(myPurchasesShortcut);
            else
                shortcutsMgr.disable(myPurchasesShortcut);
        }
    }

    /**
     * The string passed to Shortcut.newBuilder is the shortcut's key. The intent carries only an
     * action string read from resources, with no component or data.
     */
    private static Shortcut createMyPurchasesShortcut(Context context) {
        Shortcut.Builder b = Shortcut.newBuilder("mypurchases");
        b.shortLabel(context.getString(R.string.shortcut_mytickets));
        b.longLabel(context.getString(R.string.shortcut_mytickets_long));
        b.disabledMessage(context.getString(R.string.shortcut_mytickets_disabled));
        b.icon(R.drawable.shortcut_mytickets);
        Intent i = new Intent(context.getString(R.string.intent_action_shortcut_my_tickets));
        b.intent(i);
        return b.build();
    }

    /**
     * Same construction pattern as the purchases shortcut, with its own key, labels, disabled
     * message and intent action.
     */
    private static Shortcut createAdminStatsShortcut(Context context) {
        Shortcut.Builder b = Shortcut.newBuilder("adminstats");
        b.shortLabel(context.getString(R.string.shortcut_adminstats));
        b.longLabel(context.getString(R.string.shortcut_adminstats_long));
        b.disabledMessage(context.getString(R.string.shortcut_adminstats_disabled));
        b.icon(R.drawable.shortcut_admin);
        Intent i = new Intent(context.getString(R.string.intent_action_shortcut_admin_stats));
        b.intent(i);
        return b.build();
    }

    /**
     * Shares the admin icon with the stats shortcut; only the key, texts and intent action differ.
     */
    private static Shortcut createAdminPushShortcut(Context context) {
        Shortcut.Builder b = Shortcut.newBuilder("adminpush");
        b.shortLabel(context.getString(R.string.shortcut_adminpush));
        b.longLabel(context.getString(R.string.shortcut_adminpush_long));
        b.disabledMessage(context.getString(R.string.shortcut_adminpush_disabled));
        b.icon(R.drawable.shortcut_admin);
        Intent i = new Intent(context.getString(R.string.intent_action_shortcut_admin_push));
        b.intent(i);
        return b.build();
    }
}
