/*
 * Activity that only shows the blocked layout, with all other behavior from BaseActivity.
 */
package com.bravenix.pmkino3.views.blocked;

import com.bravenix.pmkino3.views.base.BaseActivity;

import de.eifelkinopruem.android.R;

public class BlockedActivity extends BaseActivity {

  @Override protected int getLayoutResId() {
    return R.layout.activity_blocked;
  }
}
