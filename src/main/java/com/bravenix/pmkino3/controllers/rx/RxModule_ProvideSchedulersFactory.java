/*
 * Hands out the app's RxSchedulers by calling RxModule on every get(), which builds a new
 * AndroidRxSchedulers each time and turns a null return into a NullPointerException; create only
 * stores the module.
 */
package com.bravenix.pmkino3.controllers.rx;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RxModule_ProvideSchedulersFactory implements Factory<RxSchedulers> {
  private final RxModule module;

  public RxModule_ProvideSchedulersFactory(RxModule module) {
    this.module = module;
  }

  @Override
  public RxSchedulers get() {
    return provideSchedulers(module);
  }

  public static RxModule_ProvideSchedulersFactory create(RxModule module) {
    return new RxModule_ProvideSchedulersFactory(module);
  }

  /** Calls {@link RxModule#provideSchedulers()} and rejects null. */
  public static RxSchedulers provideSchedulers(RxModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSchedulers(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
