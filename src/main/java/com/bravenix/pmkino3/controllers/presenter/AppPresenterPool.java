/*
 * Ties the base pool to this app by fetching the presenter graph through
 * Pmkino3App.pmkino3DaggerComponent for the given context.
 */
package com.bravenix.pmkino3.controllers.presenter;

import android.content.Context;

import com.bravenix.pmkino3.MvpGraph;
import com.bravenix.pmkino3.Pmkino3App;

final class AppPresenterPool extends BasePresenterPool {
	public AppPresenterPool(Pmkino3App app) {
		super(app);
	}

	@Override
	protected MvpGraph getGraph(Context context) {
		return Pmkino3App.pmkino3DaggerComponent(context);
	}
}
