/*
 * Hosts the settings fragment in the activity's fragment container and closes the activity when
 * the header back button is tapped.
 */
package com.bravenix.pmkino3.views.main.settings;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.bravenix.pmkino3.views.base.BaseActivity;

import de.eifelkinopruem.android.R;

public class SettingsActivity extends BaseActivity {

    /**
     * Tag built from the fragment's class name and used to find or place that fragment.
     */
    private static final String TAG = SettingsFragment.class.getName();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself, so it is only added on
        // first creation.
        if (savedInstanceState == null) {
            final FragmentManager fm = getSupportFragmentManager();

            @Nullable Fragment fragment = fm.findFragmentByTag(TAG);

            if (fragment == null)
                fragment = SettingsFragment.newInstance();

            final FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.include_activity_fragment_container, fragment, TAG);
            ft.commit();
        }
    }

    @OnClick(R.id.button_header_menu) void onBackClicked() {
        finish();
    }

    @Override protected int getLayoutResId() {
        return R.layout.activity_settings;
    }
}
