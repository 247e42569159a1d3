/*
 * Dagger factory for ImageLoader. get resolves the application and the OkHttpClient from their
 * providers and hands both, through the static helper, to ImageModule.provideImageLoader. The
 * helper rejects a null result.
 */
package com.bravenix.pmkino3.controllers.image;

import com.bravenix.pmkino3.Pmkino3App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ImageModule_ProvideImageLoaderFactory implements Factory<ImageLoader> {
  private final ImageModule module;

  private final Provider<Pmkino3App> appProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  public ImageModule_ProvideImageLoaderFactory(
      ImageModule module,
      Provider<Pmkino3App> appProvider,
      Provider<OkHttpClient> httpClientProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public ImageLoader get() {
    // Each call constructs a new PicassoImageLoader, whose constructor sets Picasso's global
    // singleton, so this path must be reached at most once per process.
    return provideImageLoader(module, appProvider.get(), httpClientProvider.get());
  }

  public static ImageModule_ProvideImageLoaderFactory create(
      ImageModule module,
      Provider<Pmkino3App> appProvider,
      Provider<OkHttpClient> httpClientProvider) {
    return new ImageModule_ProvideImageLoaderFactory(module, appProvider, httpClientProvider);
  }

  public static ImageLoader provideImageLoader(
      ImageModule instance, Pmkino3App app, OkHttpClient httpClient) {
    return Preconditions.checkNotNull(
        instance.provideImageLoader(app, httpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
