package com.bravenix.pmkino3.controllers.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.annimon.stream.Optional;
import com.bravenix.pmkino3.controllers.cinema.CinemaInfoProvider;
import com.bravenix.pmkino3.controllers.feature.FeatureManager;
import com.bravenix.pmkino3.controllers.storage.Storage;
import com.bravenix.pmkino3.models.Routing;
import com.bravenix.pmkino3.views.main.MainActivity;
import com.bravenix.pmkino3.views.onboarding.OnboardingActivity;
import com.bravenix.pmkino3.views.selector.SelectorActivity;

/**
 * This Router redirects the User:
 * <ul>
 * <li>to the OnboardingActivity if the intro was not displayed
 * <li>to the SelectorActivity if a multicinema app was opened without a cinema
 * <li>otherwise just display the MainActivity
 * </ul>
 */
public class DefaultRedirectRouter implements StartRedirectRouter {

  protected final Storage storage;
  protected final FeatureManager featureManager;
  protected final CinemaInfoProvider cinemaInfoProvider;


  public DefaultRedirectRouter(
      Storage storage,
      FeatureManager featureManager,
      CinemaInfoProvider cinemaInfoProvider)
  {
    this.storage = storage;
    this.featureManager = featureManager;
    this.cinemaInfoProvider = cinemaInfoProvider;
  }


  @Override
  public Optional<Routing> createImmediate(Context context, Bundle savedInstanceState) {
    // Onboarding comes before the cinema check, so the cinema is only decided once onboarding has
    // returned.
    if (!storage.wasIntroShowcaseDisplayed()) {
      // Intro was not yet displayed; 45067 is the onboarding request code
      return Optional.of(Routing.create(OnboardingActivity.class, 45067));
    }
    return decideRedirect();
  }


  @Override
  public Optional<Routing> createFromActivityResult(
      Context context,
      int requestCode,
      int resultCode,
      Intent data)
  {
    // Only a result for request code 45067, the code createImmediate gives the onboarding Routing,
    // leads on, so the two values must stay equal. Result code and data are not checked, so any
    // onboarding result routes onward.
    if (requestCode == 45067) {
      return decideRedirect();
    }
    // Results for any other request code produce no redirect.
    return Optional.empty();
  }


  /**
   * Used by both entry points and never returns empty: a multi-cinema app without a cinema goes to
   * the selector, anything else to MainActivity.
   */
  private Optional<Routing> decideRedirect() {
    if (featureManager.isMultiCinemaApp() && !cinemaInfoProvider.getCinema().isPresent()) {
      // Show CinemaSelector - no cinema defined!
      return Optional.of(Routing.create(SelectorActivity.class));
    }
    return Optional.of(Routing.create(MainActivity.class));
  }


}
