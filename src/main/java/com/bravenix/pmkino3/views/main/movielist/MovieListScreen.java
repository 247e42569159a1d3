/*
 * Describes the host of the movie list: Android resources and window, the list adapter, the
 * presenter, cinema rules, and the device orientation and kind.
 */
package com.bravenix.pmkino3.views.main.movielist;

import android.content.res.Resources;
import android.view.Window;

import com.bravenix.pmkino3.controllers.rules.CinemaRuleProvider;
import com.bravenix.pmkino3.views.main.movielist.adapter.RvMovieAdapter;

public interface MovieListScreen {

    Resources getResources();
    Window getWindow();

    RvMovieAdapter getRecyclerViewAdapter();

    MovieListMvp.Presenter getPresenter();

    CinemaRuleProvider getCinemaRuleProvider();

    Orientation getDeviceOrientation();
    Kind getDeviceKind();

    enum Orientation {
        LANDSCAPE,
        PORTRAIT
    }

    enum Kind {
        TABLET,
        PHONE
    }
}
