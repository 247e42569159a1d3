/*
 * Activity base that attaches itself as the view of a presenter held by an MvpDelegate and
 * forwards its lifecycle calls to that delegate. The presenter pool arrives in onCreateComponent,
 * which BaseActivity runs inside super.onCreate, so it is set before the delegate is built.
 */
package com.bravenix.pmkino3.views.base;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.annimon.stream.Optional;
import com.bravenix.pmkino3.AppComponent;
import com.bravenix.pmkino3.controllers.presenter.PresenterFactory;
import com.bravenix.pmkino3.controllers.presenter.PresenterPool;
import com.bravenix.pmkino3.models.mvp.MvpDelegate;
import com.bravenix.pmkino3.models.mvp.MvpView;
import com.bravenix.pmkino3.models.mvp.Presenter;
import com.bravenix.pmkino3.utils.KinoUtil;

public abstract class MvpActivity<V extends MvpView, P extends Presenter<V>> extends BaseActivity implements PresenterFactory<P>, MvpView {
	private MvpDelegate<V, P> delegate;
	private PresenterPool presenterPool;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		delegate = new MvpDelegate<V, P>(presenterPool);
		delegate.onCreate(this, Optional.ofNullable(savedInstanceState));
		// The cast is unchecked, so a subclass must itself implement V.
		delegate.onAttach((V)this);
	}

	@Override
	protected void onCreateComponent(AppComponent appComponent) {
		super.onCreateComponent(appComponent);
		this.presenterPool = appComponent.presenterPool();
	}

	@Override
	protected void onDestroyed() {
		super.onDestroyed();
		delegate.onDetach();
		// Detach comes before destroy; isFinishing tells the delegate whether the activity is
		// leaving for good or only being recreated, as on rotation.
		delegate.onDestroy(isFinishing());
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		delegate.onSave(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		delegate.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		delegate.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		delegate.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		delegate.onPause();
	}

	public final P getPresenter() {
		return delegate.getPresenter();
	}


	@Override
	@CallSuper
	public void showLoading() {
	}

	@Override
	@CallSuper
	public void hideLoading() {
	}

	@Override
	public void onError(Throwable error) {
		KinoUtil.handleError(error, this);
	}
}
