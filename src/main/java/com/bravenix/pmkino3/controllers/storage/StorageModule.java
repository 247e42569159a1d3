/*
 * Dagger module binding Storage to SharedPrefsStorage. ApiManager arrives as a dagger Lazy, so it
 * is created only when mergePurchasesWithNetwork first calls get().
 */
package com.bravenix.pmkino3.controllers.storage;

import com.bravenix.pmkino3.Pmkino3App;
import com.bravenix.pmkino3.controllers.event.EventStream;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

@Module
public class StorageModule {

    @Provides
    Storage provideStorage(Pmkino3App app,
                           EventStream eventStream,
                           Lazy<ApiManager> api) {
        // There is no scope annotation, so each injection constructs a new instance and reruns its
        // version check.
        return new SharedPrefsStorage(app, eventStream, api);
    }

}
