package com.bravenix.pmkino3.views.main;

import com.bravenix.pmkino3.models.Alert;
import com.bravenix.pmkino3.models.Cinema;
import com.bravenix.pmkino3.models.drawer.DrawerContents;
import com.bravenix.pmkino3.models.drawer.DrawerItem;
import com.bravenix.pmkino3.models.mvp.MvpView;

public interface MainMvp$View extends MvpView {

	void onDrawerItemSelected(DrawerItem drawerItem);

	void onDrawerContentsUpdated(DrawerContents drawerContents);

	void gotoMovieList();

	void showAlertDialog(Alert alert, Cinema cinema);
}
