/*
 * Dagger module binding FeatureManager to a BuildConfigFeatureManager built around the application
 * instance.
 */
package com.bravenix.pmkino3.controllers.feature;

import com.bravenix.pmkino3.Pmkino3App;

import dagger.Module;
import dagger.Provides;

@Module
public class FeatureModule {

    @Provides
    public FeatureManager provideFeatureManager(Pmkino3App app) {
        return new BuildConfigFeatureManager(app);
    }
}
