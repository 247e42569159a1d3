/*
 * Contract for the main screen. The presenter is asked for the first screen, the drawer contents,
 * drawer clicks and server-info updates. It answers through the view's callbacks for drawer
 * selection, drawer contents, going to the movie list and showing a cinema's alert.
 */
package com.bravenix.pmkino3.views.main;

import android.view.MenuItem;
import com.bravenix.pmkino3.models.Alert;
import com.bravenix.pmkino3.models.Cinema;
import com.bravenix.pmkino3.models.drawer.DrawerContents;
import com.bravenix.pmkino3.models.drawer.DrawerItem;
import com.bravenix.pmkino3.models.mvp.MvpView;

public interface MainMvp {
	interface Presenter extends com.bravenix.pmkino3.models.mvp.Presenter<View> {

		void requestInitialScreen();

		void requestDrawerItems();

		void handleDrawerItemClick(MenuItem item);

		void requestServerInfoUpdate();
	}

	interface View extends MvpView {

		void onDrawerItemSelected(DrawerItem drawerItem);

		void onDrawerContentsUpdated(DrawerContents drawerContents);

		void gotoMovieList();

		void showAlertDialog(Alert alert, Cinema cinema);
	}
}
