/*
 * Builds a new presenter when the pool holds none for an id.
 */
package com.bravenix.pmkino3.controllers.presenter;

import com.bravenix.pmkino3.models.mvp.Presenter;

public interface PresenterFactory<T extends Presenter<?>> {
	T createPresenter();
}
