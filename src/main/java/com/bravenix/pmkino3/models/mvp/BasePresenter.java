/*
 * Base presenter that holds its view only through a weak reference and offers Rx transformers tied
 * to that view. The loading transformers show loading on subscribe and hide it on success,
 * completion or error, each time only if an attached view is a LoadingView. The ifViewAttached
 * transformers drop items and swallow errors once the view is gone, so no result reaches a
 * detached or collected view.
 */
package com.bravenix.pmkino3.models.mvp;

import com.bravenix.pmkino3.MvpGraph;
import com.bravenix.pmkino3.controllers.rx.RxSchedulers;

import io.reactivex.CompletableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeTransformer;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<V extends MvpView> implements Presenter<V> {
  /**
   * Null until onCreateComponent runs, so every async and delay helper below fails if called
   * before it.
   */
  RxSchedulers schedulers;

  private BehaviorSubject<Boolean> viewAttachedSubject = BehaviorSubject.create();
  private WeakReference<V> weakView;

  protected BasePresenter() {
  }

  @Override public void onCreate(SavedState savedState) {
    viewAttachedSubject.onNext(false);
  }

  @Override public <T extends MvpGraph> void onCreateComponent(T graph) {
    schedulers = graph.schedulers();
  }

  protected final <T> ObservableTransformer<T, T> asyncObservable() {
    return schedulers.applyObservable();
  }

  public final CompletableTransformer asyncCompletable() {
    return schedulers.applyCompletable();
  }

  protected final <T> SingleTransformer<T, T> asyncSingle() {
    return schedulers.applySingle();
  }

  protected final Scheduler delayScheduler() {
    return schedulers.delayScheduler();
  }

  protected final CompletableTransformer handleLoadingCompletable() {
    return handleLoadingCompletable(true);
  }

  protected final <T> SingleTransformer<T, T> handleLoadingSingle() {
    return handleLoadingSingle(true);
  }

  protected final <T> SingleTransformer<T, T> handleLoadingSingle(boolean handle) {
    if (handle) {
      return s -> s.doOnSubscribe(showLoading).doOnSuccess(hideLoading).doOnError(hideLoading);
    } else {
      return s -> s;
    }
  }

  protected final CompletableTransformer handleLoadingCompletable(boolean handle) {
    if (handle) {
      return s -> s.doOnSubscribe(showLoading).doOnComplete(hideLoadingAction)
          .doOnError(hideLoading);
    } else {
      return s -> s;
    }
  }

  protected final <T> ObservableTransformer<T, T> ifViewAttachedObservable() {
    // An error passes through only while a view is attached; otherwise the stream ends empty
    // instead.
    return x -> x.filter(f -> isViewAttached()).onErrorResumeNext(throwable -> {
      if (isViewAttached()) {
        return x.error(throwable);
      } else {
        return x.empty();
      }
    });
  }

  protected final <T> MaybeTransformer<T, T> ifViewAttached() {
    return x -> x.filter(f -> isViewAttached()).onErrorResumeNext(throwable -> {
      if (isViewAttached()) {
        return x.error(throwable);
      } else {
        return x.empty();
      }
    });
  }

  /**
   * A Single cannot complete empty, so when the value or error is dropped it switches to
   * Single.never() and the subscriber gets no signal at all.
   */
  protected final <T> SingleTransformer<T, T> ifViewAttachedSingle() {
    return x -> x.filter(f -> isViewAttached()).onErrorResumeNext(throwable -> {
      if (isViewAttached()) {
        return Maybe.<T>error(throwable);
      } else {
        return Maybe.<T>empty();
      }
    }).switchIfEmpty(Single.never());
  }

  @Override
  public final void attachView(V view) {
    weakView = new WeakReference<>(view);
    viewAttachedSubject.onNext(true);
    onAttached(view);
  }

  @Override
  public final void detachView() {
    // Requires attachView to have run first, since weakView stays null until then.
    weakView.clear();
    viewAttachedSubject.onNext(false);
    onDetached();
  }

  public boolean isViewAttached() {
    // False before the first attach, after detachView, and once the view has been garbage
    // collected.
    return weakView != null && weakView.get() != null;
  }

  public V getView() {
    return weakView != null ? weakView.get() : null;
  }

  public void onStart() {

  }

  public void onStop() {

  }

  public void onAttached(V view) {

  }

  public void onDetached() {

  }

  public void onResume() {

  }

  public void onPause() {

  }

  public void onDestroy() {

  }

  public void onSave(SavedState outState) {

  }

  /**
   * Raw Consumer, so one instance serves streams of any element type; the emitted value is
   * ignored.
   */
  private final Consumer showLoading = o -> {
    LoadingView v = getView();
    if (isViewAttached() && v instanceof LoadingView) {
      v.showLoading();
    }
  };

  private final Consumer hideLoading = o -> {
    MvpView v = getView();
    if (isViewAttached() && v instanceof LoadingView) {
      getView().hideLoading();
    }
  };

  private final Action hideLoadingAction = () -> {
    MvpView v = getView();
    if (isViewAttached() && v instanceof LoadingView) {
      getView().hideLoading();
    }
  };
}
