package com.bravenix.pmkino3.controllers.rx;

import io.reactivex.CompletableTransformer;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.SingleTransformer;

/** RxSchedulers provides Transformers that set the threads for basic Observables. */
public interface RxSchedulers {


  /**
   * Create an ObservableTransformer that subscribes and observes on the configured threads.
   *
   * @param <T> The item type
   * @return The ObservableTransformer
   */
  <T> ObservableTransformer<T, T> applyObservable();


  <T> SingleTransformer<T, T> applySingle();


  /**
   * Works like applyObservable, for sources that only signal completion or an error.
   */
  CompletableTransformer applyCompletable();


  /**
   * Delay scheduler for Android.
   *
   * @return The delay scheduler
   */
  Scheduler delayScheduler();

}
