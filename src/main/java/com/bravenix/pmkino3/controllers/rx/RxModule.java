package com.bravenix.pmkino3.controllers.rx;

/**
 * Module which provides the AndroidRxSchedulers.
 */
public class RxModule {

  /**
   * Each call returns a new AndroidRxSchedulers, but every instance shares the same static
   * schedulers.
   */
  public RxSchedulers provideSchedulers() {
    return new AndroidRxSchedulers();
  }

}
