/*
 * Keeps presenters alive across saved-state round trips by mapping string ids to presenters in
 * both directions. provide() reuses the presenter registered under the id read from saved state,
 * or builds one through the factory under a new id. save() writes that id and the presenter's own
 * state into a Bundle. destroy() ends the presenter and drops both mappings. Subclasses supply
 * only the component graph.
 */
package com.bravenix.pmkino3.controllers.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;

import com.bravenix.pmkino3.MvpGraph;
import com.bravenix.pmkino3.models.mvp.BundleSavedState;
import com.bravenix.pmkino3.models.mvp.Presenter;
import com.bravenix.pmkino3.models.mvp.SavedState;

public abstract class BasePresenterPool implements PresenterPool {
	private final Context app;
	/**
	 * This map and presenterToId are kept in step: each insert and removal touches both, so either
	 * side can be found from the other.
	 */
	private SimpleArrayMap<String, Presenter<?>> idToPresenter = new SimpleArrayMap<>();
	private SimpleArrayMap<Presenter<?>, String> presenterToId = new SimpleArrayMap<>();

	public BasePresenterPool(Context app) {
		this.app = app;
	}

	@Override
	public final <T extends Presenter<?>> T provide(PresenterFactory<T> factory, SavedState savedState) {
		Presenter<?> presenter;
		String id = getOrCreateId(savedState);
		// If the restored id is not in the map, for example when this pool no longer holds it, a
		// new presenter is built and registered under that same id.
		if (idToPresenter.containsKey(id)) {
			presenter = idToPresenter.get(id);
		} else {
			presenter = factory.createPresenter();
			idToPresenter.put(id, presenter);
			presenterToId.put(presenter, id);
		}

		SavedState presenterState = null;
		if (savedState != null) {
			presenterState = savedState.getParcelable("presenter_state", null);
		}
		//noinspection unchecked
		presenter.onCreate(presenterState);
		presenter.onCreateComponent(getGraph(app));
		//noinspection unchecked
		return (T)presenter;
	}

	protected abstract MvpGraph getGraph(Context context);

	@Override
	public final SavedState save(Presenter<?> presenter) {
		Bundle result = new Bundle();
		// A presenter that is not in the pool gets a null id here.
		result.putString("presenter_id", presenterToId.get(presenter));
		BundleSavedState presenterState = new BundleSavedState();
		presenter.onSave(presenterState);
		result.putParcelable("presenter_state", presenterState);
		return new BundleSavedState(result);
	}

	@Override
	public final void destroy(Presenter<?> presenter) {
		presenter.onDestroy();
		// The id comes out of the reverse map first because it is needed to clear the forward
		// entry.
		String id = presenterToId.remove(presenter);
		idToPresenter.remove(id);
	}

	private long nextId = 0;
	private String getOrCreateId(SavedState savedState) {
		// A new id joins a per-pool counter, the nano clock and a random int, for example
		// "0/123456789/42", so ids still differ after a new pool restarts its counter at zero.
		if (savedState != null) return savedState.getString("presenter_id", null);
		else return (nextId++) + "/" + System.nanoTime() + "/" + (int)(Math.random() * Integer.MAX_VALUE);
	}
}
