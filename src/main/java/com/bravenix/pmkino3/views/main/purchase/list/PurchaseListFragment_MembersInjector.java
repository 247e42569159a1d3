/*
 * Sets the fragment's injected ShortcutsManager field directly, which works because the field is
 * package-private and this class shares its package.
 */
package com.bravenix.pmkino3.views.main.purchase.list;

import com.bravenix.pmkino3.controllers.shortcuts.ShortcutsManager;

import dagger.MembersInjector;

public final class PurchaseListFragment_MembersInjector {

    public static void injectShortcutsManager(PurchaseListFragment instance, ShortcutsManager shortcutsManager) {
        instance.shortcutsManager = shortcutsManager;
    }
}
