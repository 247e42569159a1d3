/*
 * Ties a view host's lifecycle to a presenter kept in a PresenterPool. onCreate must run first: it
 * gets the presenter from the pool, passing the bundle saved earlier under a fixed key, or null on
 * a fresh start. Later calls forward to that presenter. onSave asks the pool for the presenter's
 * state and stores its bundle. onDestroy hands the presenter back to the pool only when flush is
 * true.
 */
package com.bravenix.pmkino3.models.mvp;

import android.os.Bundle;

import com.annimon.stream.Optional;
import com.bravenix.pmkino3.controllers.presenter.PresenterFactory;
import com.bravenix.pmkino3.controllers.presenter.PresenterPool;

public class MvpDelegate<V extends MvpView, P extends Presenter<V>> {

  private final PresenterPool pool;
  private P presenter;

  public MvpDelegate(PresenterPool presenterPool) {
    this.pool = presenterPool;
  }

  public void onCreate(PresenterFactory<P> factory, Optional<Bundle> savedInstanceState) {
    BundleSavedState savedState;
    if (savedInstanceState.isPresent()) {
      savedState = new BundleSavedState(savedInstanceState.get().getBundle(Keys.PRESENTER_STATE));
    } else {
      savedState = null;
    }
    presenter = pool.provide(factory, savedState);
  }

  public void onStart() {
    presenter.onStart();
  }

  public void onStop() {
    presenter.onStop();
  }

  public void onResume() {
    presenter.onResume();
  }

  public void onPause() {
    presenter.onPause();
  }

  public void onAttach(V view) {
    presenter.attachView(view);
  }

  public void onDetach() {
    presenter.detachView();
  }

  public void onSave(Bundle outState) {
    SavedState presenterState = pool.save(presenter);
    outState.putBundle(Keys.PRESENTER_STATE, BundleSavedState.toBundle(presenterState));
  }

  public void onDestroy(boolean flush) {
    if (flush) {
      pool.destroy(presenter);
    }
  }

  public P getPresenter() {
    return presenter;
  }

  private static class Keys {
    public static final String PRESENTER_STATE = "presenter_state";
  }
}
