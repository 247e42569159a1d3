package com.bravenix.pmkino3.views.main;

import android.view.MenuItem;

import com.bravenix.pmkino3.models.mvp.Presenter;

public interface MainMvp$Presenter extends Presenter<MainMvp$View> {

	void requestInitialScreen();

	void requestDrawerItems();

	void handleDrawerItemClick(MenuItem item);

	void requestServerInfoUpdate();
}
