/*
 * Dagger module binding ShareManager to AppAndroidShareManager; with no scope annotation, each
 * injection gets a new instance with its own target cache.
 */
package com.bravenix.pmkino3.controllers.sharing;

import com.bravenix.pmkino3.Pmkino3App;
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;

import dagger.Module;
import dagger.Provides;

@Module
public class ShareModule {

    @Provides
    public ShareManager provideShareManager(Pmkino3App app, CinemaInfoProvider cip) {

        return new AppAndroidShareManager(app, cip);

    }
}
