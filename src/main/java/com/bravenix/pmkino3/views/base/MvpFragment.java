/*
 * Base fragment that ties a view to a presenter through an MvpDelegate driven by the fragment
 * lifecycle. The presenter pool comes from the app component in onCreateComponent. A new delegate
 * is built from it in onCreateView, attached and started in onStart, detached and stopped in
 * onStop, destroyed when the view goes away, and asked to save into the state bundle. Errors
 * reported to the view are handed to KinoUtil with the current context.
 */
package com.bravenix.pmkino3.views.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.annimon.stream.Optional;
import com.bravenix.pmkino3.AppComponent;
import com.bravenix.pmkino3.controllers.presenter.PresenterFactory;
import com.bravenix.pmkino3.controllers.presenter.PresenterPool;
import com.bravenix.pmkino3.models.mvp.LoadingView;
import com.bravenix.pmkino3.models.mvp.MvpDelegate;
import com.bravenix.pmkino3.models.mvp.MvpView;
import com.bravenix.pmkino3.models.mvp.Presenter;
import com.bravenix.pmkino3.utils.KinoUtil;

import timber.log.Timber;

public abstract class MvpFragment<V extends MvpView, P extends Presenter<V>>
    extends BaseFragment
    implements PresenterFactory<P>, MvpView, LoadingView {

  //region state
  private PresenterPool presenterPool;
  /**
   * Null until onCreateView runs, so getPresenter and refreshPresenter must not be called before
   * the view exists.
   */
  private MvpDelegate<V, P> delegate;
  //endregion

  //region lifecycle
  @Override protected void onCreateComponent(AppComponent component) {
    super.onCreateComponent(component);

    // do the injection here
    this.presenterPool = component.presenterPool();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
    View view = super.onCreateView(inflater, container, savedState);

    delegate = new MvpDelegate<>(presenterPool);
    delegate.onCreate(this, Optional.ofNullable(savedState));

    return view;
  }

  @Override public void onStart() {
    super.onStart();
    ((MvpDelegate) delegate).onAttach(this);
    delegate.onStart();
  }

  @Override public void onStop() {
    super.onStop();
    delegate.onDetach();
    delegate.onStop();
  }

  @Override
  protected void onDestroyedView() {
    super.onDestroyedView();
    // Tells the delegate whether the hosting activity is finishing; refreshPresenter passes false
    // here instead.
    delegate.onDestroy(getActivity().isFinishing());
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    Timber.d("MvpFragment (%s) onSaveInstanceState, delegate=%s", this, delegate);
    delegate.onSave(outState);
  }
  //endregion

  //region MvpView/LoadingView
  @Override
  public void onError(Throwable error) {
    KinoUtil.handleError(error, getContext());
  }
  //endregion

  //region public
  public final P getPresenter() {
    return delegate.getPresenter();
  }

  /**
   * Replaces the presenter while the fragment stays in place: detach, destroy as not finishing,
   * create with no saved state, then attach again.
   */
  protected final void refreshPresenter() {
    delegate.onDetach();
    delegate.onDestroy(false);
    delegate.onCreate(this, Optional.empty());
    ((MvpDelegate) delegate).onAttach(this);
  }
  //endregion
}
