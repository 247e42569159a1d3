/*
 * Contract for managing launcher shortcuts: add, enable, disable and remove take a Shortcut, while
 * reportUsed takes only its id.
 */
package com.bravenix.pmkino3.controllers.shortcuts;

import com.bravenix.pmkino3.models.shortcut.Shortcut;

public interface ShortcutsManager {

    void add(Shortcut shortcut);

    void enable(Shortcut shortcut);

    void disable(Shortcut shortcut);

    void remove(Shortcut shortcut);

    void reportUsed(String shortcutId);

}
