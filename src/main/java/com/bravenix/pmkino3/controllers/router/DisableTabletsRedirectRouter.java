/*
 * Blocks tablets at app start. When the is_tablet boolean resource is true, the immediate routing
 * always goes to BlockedActivity; otherwise the inherited intro, cinema-selection and main-screen
 * decision applies unchanged. Activity-result routing is inherited as is, so returning from
 * onboarding still leads on to the selector or main screen.
 */
package com.bravenix.pmkino3.controllers.router;

import android.content.Context;
import android.os.Bundle;

import com.annimon.stream.Optional;
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.controllers.feature.FeatureManager;
import com.bravenix.pmkino3.controllers.storage.Storage;
import com.bravenix.pmkino3.models.Routing;
import com.bravenix.pmkino3.views.blocked.BlockedActivity;

import de.eifelkinopruem.android.R;

/** This Router displays a BlockedActivity if running on a tablet. */
public class DisableTabletsRedirectRouter extends DefaultRedirectRouter {

  public DisableTabletsRedirectRouter(
      Storage storage,
      FeatureManager featureManager,
      CinemaInfoProvider cinemaInfoProvider)
  {
    super(storage, featureManager, cinemaInfoProvider);
  }


  @Override
  public Optional<Routing> createImmediate(Context context, Bundle savedInstanceState) {
    // This is checked first, so on a tablet the parent's intro check never runs.
    if (context.getResources().getBoolean(R.bool.is_tablet)) {
      return Optional.of(Routing.create(BlockedActivity.class));
    } else {
      return super.createImmediate(context, savedInstanceState);
    }
  }


}
