package com.bravenix.pmkino3.controllers.rx;

import io.reactivex.CompletableTransformer;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Implementation of RxSchedulers where all operations are handled on IO thread, except those which
 * affect the UI: The final results are then handled on the UI thread.
 */
public final class AndroidRxSchedulers implements RxSchedulers {

  private static final Scheduler IO_THREAD = Schedulers.io();
  private static final Scheduler MAIN_THREAD = AndroidSchedulers.mainThread();


  @Override
  public <T> ObservableTransformer<T, T> applyObservable() {
    // observeOn only affects operators after it, so operators chained after compose() run on the
    // main thread, and blocking work there stalls the UI.
    return observable -> observable
        .subscribeOn(IO_THREAD)
        .observeOn(MAIN_THREAD);
  }


  @Override
  public <T> SingleTransformer<T, T> applySingle() {
    return single -> single
        .subscribeOn(IO_THREAD)
        .observeOn(MAIN_THREAD);
  }


  @Override
  public CompletableTransformer applyCompletable() {
    return completable -> completable
        .subscribeOn(IO_THREAD)
        .observeOn(MAIN_THREAD);
  }


  @Override
  public Scheduler delayScheduler() {
    // Timed operators on this scheduler fire on the IO pool, not the main thread, so add observeOn
    // before touching views.
    return IO_THREAD;
  }


}
