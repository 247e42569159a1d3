/*
 * Maps a deep link URI to the Intent to launch, delivered as a Single.
 */
package com.bravenix.pmkino3.controllers.deeplinks;

import android.content.Intent;
import android.net.Uri;

import io.reactivex.Single;

public interface DeepLinkHandler {

    Single<Intent> resolve(Uri uri);

}
