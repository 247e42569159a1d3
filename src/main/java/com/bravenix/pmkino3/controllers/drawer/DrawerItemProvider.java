/*
 * Contract for building drawer contents asynchronously from a cinema and its movie list.
 */
package com.bravenix.pmkino3.controllers.drawer;

import com.bravenix.pmkino3.models.Cinema;
import com.bravenix.pmkino3.models.Movie;
import com.bravenix.pmkino3.models.drawer.DrawerContents;

import io.reactivex.Single;

import java.util.List;

public interface DrawerItemProvider {

    Single<DrawerContents> createContent(Cinema cinema, List<Movie> movies);
}
