package com.bravenix.pmkino3.views.base;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.bravenix.FragmentTransactionBuilder;
import com.bravenix.PMBaseFragment;

import de.eifelkinopruem.android.R;

/**
 * activity hosting a single fragment of the class given by {@link #fragmentClass()}
 */
public abstract class FragmentActivity<T extends BaseFragment> extends BaseActivity {

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_back_base;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only on a fresh start; on recreation the existing fragment is restored instead of being
		// added again.
		if (savedInstanceState == null) {
			FragmentTransactionBuilder builder = showFragment(fragmentClass());
			// The activity's launch extras become the fragment's arguments.
			builder.withArguments(getIntent().getExtras());
			builder.execute();
		}
	}

	void onBackClicked() {
		PMBaseFragment fragment = getTopFragment();
		// Also finishes when no fragment is shown, even if handleBackPress() returns true.
		if (!handleBackPress() || fragment == null) {
			finish();
		}
		else {
			fragment.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		}
	}

	// by default the back button finishes the activity; return true to pass the back press to the top fragment instead.
	protected boolean handleBackPress() { return false; }
	protected abstract Class<T> fragmentClass();
}
