/*
 * Wraps an SslModule as an injectable Factory. get() delegates to the static
 * provideSslSocketFactory, which calls the module's method and rejects a null result. Nothing is
 * stored here, so each get() returns whatever the module returns on that call.
 */
package com.bravenix.pmkino3.controllers.network.ssl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.net.ssl.SSLSocketFactory;

public final class SslModule_ProvideSslSocketFactoryFactory
    implements Factory<SSLSocketFactory> {
  private final SslModule module;

  public SslModule_ProvideSslSocketFactoryFactory(SslModule module) {
    this.module = module;
  }

  @Override
  public SSLSocketFactory get() {
    return provideSslSocketFactory(module);
  }

  public static SslModule_ProvideSslSocketFactoryFactory create(SslModule module) {
    return new SslModule_ProvideSslSocketFactoryFactory(module);
  }

  public static SSLSocketFactory provideSslSocketFactory(SslModule instance) {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null.
    return Preconditions.checkNotNull(instance.provideSslSocketFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
