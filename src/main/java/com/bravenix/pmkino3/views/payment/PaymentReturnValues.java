/*
 * Ends a payment fragment with a result. Failure sets code 100 with an optional resolution text,
 * and success sets code 200 with the token, redirect URL and request id. Both then finish the
 * fragment, and PaymentActivity.onFragmentResult reads the same keys.
 */
package com.bravenix.pmkino3.views.payment;

import android.os.Bundle;

import com.annimon.stream.Optional;
import com.bravenix.pmkino3.views.base.BaseFragment;

import timber.log.Timber;

public final class PaymentReturnValues {

  public static void returnFailure(final BaseFragment fragment, Optional<String> resolution) {
    Timber.e("Failure detected (%s)", resolution);

    // The bundle stays null when there is no resolution, so PaymentActivity shows its generic
    // failure text.
    Bundle bundle = null;
    if (resolution.isPresent()) {
      bundle = new Bundle(1);
      bundle.putString("payment_resolution", resolution.get());
    }
    fragment.setResult(100, bundle);
    fragment.finish();
  }

  public static void returnSuccess(BaseFragment fragment, String token, String redirectUrl,
    String asyncRequestId) {
    Timber.e("Success detected! RedirectUrl=%s, AsyncRequestId=%s", redirectUrl,
      asyncRequestId);

    final Bundle bundle = new Bundle(2);
    bundle.putString("payment_token", token);
    bundle.putString("payment_redirecturl", redirectUrl);
    bundle.putString("payment_request_id", asyncRequestId);
    // PaymentActivity does not check for 200 specifically. It treats every code other than 100 as
    // success.
    fragment.setResult(200, bundle);
    fragment.finish();
  }
}
