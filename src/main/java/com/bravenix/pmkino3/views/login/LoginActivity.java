/*
 * Bare activity that only supplies its layout resource to BaseActivity.
 */
package com.bravenix.pmkino3.views.login;

import com.bravenix.pmkino3.views.base.BaseActivity;

import de.eifelkinopruem.android.R;

public class LoginActivity extends BaseActivity {

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_login;
	}
}
