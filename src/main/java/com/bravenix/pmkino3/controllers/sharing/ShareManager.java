/*
 * Contract for sharing: an Observable of the share targets that can be offered, and a Single
 * producing the Intent that shares one movie.
 */
package com.bravenix.pmkino3.controllers.sharing;

import android.content.Intent;

import com.bravenix.pmkino3.interfaces.sharing.ShareTarget;
import com.bravenix.pmkino3.models.MovieShare;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface ShareManager {

    Observable<ShareTarget> listShareTargets();

    Single<Intent> getShareMovieIntent(MovieShare movie);
}
