/*
 * Dagger module binding ImageLoader to a Picasso-backed loader that downloads through the injected
 * OkHttpClient.
 */
package com.bravenix.pmkino3.controllers.image;

import com.bravenix.pmkino3.Pmkino3App;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;

@Module
public class ImageModule {

    @Provides
    public ImageLoader provideImageLoader(Pmkino3App app, OkHttpClient httpClient) {
        return new PicassoImageLoader(app, httpClient);
    }
}
