/*
 * Dagger module that supplies the deep link handler, here an AndroidDeepLinkHandler built from the
 * app and API manager.
 */
package com.bravenix.pmkino3.controllers.deeplinks;

import com.bravenix.pmkino3.Pmkino3App;
import com.bravenix.pmkino3.controllers.network.api.ApiManager;

public class FlavorDeepLinkModule {

    public DeepLinkHandler provideDeepLinkHandler(Pmkino3App app, ApiManager apiManager) {
        return new AndroidDeepLinkHandler(app, apiManager);
    }

}
