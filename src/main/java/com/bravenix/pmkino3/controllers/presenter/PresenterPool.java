/*
 * Contract for keeping presenters across recreation: provide one from saved state, save it back to
 * state, and destroy it when done.
 */
package com.bravenix.pmkino3.controllers.presenter;

import com.bravenix.pmkino3.models.mvp.Presenter;
import com.bravenix.pmkino3.models.mvp.SavedState;

public interface PresenterPool {
	<T extends Presenter<?>> T provide(PresenterFactory<T> factory, SavedState savedState);
	SavedState save(Presenter<?> presenter);
	void destroy(Presenter<?> presenter);
}
