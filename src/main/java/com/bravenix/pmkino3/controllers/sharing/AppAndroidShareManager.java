/*
 * Concrete share manager that stores the poster Bitmap through KinoUtil.getLocalBitmapUri and
 * shares the resulting local Uri.
 */
package com.bravenix.pmkino3.controllers.sharing;

import android.graphics.Bitmap;
import android.net.Uri;

import com.annimon.stream.Optional;
import com.bravenix.pmkino3.Pmkino3App;
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.utils.KinoUtil;

final class AppAndroidShareManager extends AndroidShareManager {

    AppAndroidShareManager(Pmkino3App app, CinemaInfoProvider cip) {
        super(app, cip);
    }

    @Override
    protected Optional<Uri> getMovieImageUri(Bitmap bitmap) {
        // Passes the same fixed name "poster.png" on every share.
        return KinoUtil.getLocalBitmapUri(app, "poster.png", bitmap);
    }


}
