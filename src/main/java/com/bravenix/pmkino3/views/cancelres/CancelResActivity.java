/*
 * Activity hosting a CancelResFragment, started through newIntent with the purchase to cancel.
 */
package com.bravenix.pmkino3.views.cancelres;

import android.content.Context;
import android.content.Intent;

import com.bravenix.pmkino3.models.Purchase;
import com.bravenix.pmkino3.views.base.FragmentActivity;

public class CancelResActivity extends FragmentActivity<CancelResFragment> {

  public static Intent newIntent(Context ctx, Purchase tickets) {
    final Intent intent = new Intent(ctx, CancelResActivity.class);
    // Stored under the key the fragment's extra injector reads back.
    intent.putExtra("tickets", tickets);
    return intent;
  }

  @Override protected Class<CancelResFragment> fragmentClass() {
    return CancelResFragment.class;
  }
}
