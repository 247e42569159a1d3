/*
 * Dagger module supplying AndroidShortcutsManager with the application as its Context; with no
 * scope, each injection builds a new one.
 */
package com.bravenix.pmkino3.controllers.shortcuts;

import com.bravenix.pmkino3.Pmkino3App;

import dagger.Module;
import dagger.Provides;

@Module
public class ShortcutsModule {

    @Provides
    public ShortcutsManager provideShortcutManager(Pmkino3App app) {
        return new AndroidShortcutsManager(app);
    }

}
