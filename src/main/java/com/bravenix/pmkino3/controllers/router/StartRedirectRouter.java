package com.bravenix.pmkino3.controllers.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.annimon.stream.Optional;
import com.bravenix.pmkino3.models.Routing;

/**
 * A StartRedirectRouter decides how to redirect the User, depending on restrictions like
 * "Intro was not yet shown".
 */
public interface StartRedirectRouter {


  /**
   * Create a Routing for an immediate redirect to an Activity.
   *
   * @param context The context
   * @param savedInstanceState The saved instance state
   * @return An optional Routing. If no redirect is necessary, the optional will be empty.
   */
  Optional<Routing> createImmediate(Context context, Bundle savedInstanceState);


  /**
   * Create a Routing for a redirect after receiving an startActivityForResult() call.
   *
   * @param context The context which called startActivityForResult().
   * @param requestCode The request code
   * @param resultCode The result code
   * @param data The data
   */
  Optional<Routing> createFromActivityResult(
      Context context,
      int requestCode,
      int resultCode,
      Intent data);


}
