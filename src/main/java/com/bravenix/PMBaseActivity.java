/*
 * Base activity that acts as the root PMContext: fragments are shown into a container view through
 * showFragment and the builder, using the support fragment manager and the overlay-fragment-tag
 * tag. Fragment transactions are only allowed once a setContentView overload has found the
 * container id in the layout. The fragment tagged at this level is the bottom of a chain that each
 * PMBaseFragment extends through its child manager, and back presses and results walk that chain.
 * The activity also remembers the last orientation it requested or saw, so onOrientationChange
 * fires only on real changes.
 */
package com.bravenix;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bravenix.model.ScreenOrientation;
import com.bravenix.util.PMUtil;

import java.util.List;

public abstract class PMBaseActivity extends AppCompatActivity implements PMContext {

    private boolean supportsFragmentTransactions = false;
    private boolean isTablet;
    private ScreenOrientation orientation;

    @SuppressWarnings({"deprecation", "NullableProblems"})
    @Override
    protected void onCreate(Bundle savedInstance) {
        // Both steps run before super.onCreate; is_tablet is a boolean resource, so it follows the
        // device's resource qualifiers.
        PMUtil.support21setupActivity(this);
        this.isTablet = getResources().getBoolean(R.bool.is_tablet);
        super.onCreate(savedInstance);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload re-checks the container, so the flag reflects the latest content view; an
        // activity that never calls setContentView keeps false and every builder execute logs an
        // error.
        checkSupportsFragmentTransactions();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        checkSupportsFragmentTransactions();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        checkSupportsFragmentTransactions();
    }

    private void checkSupportsFragmentTransactions() {
        try {
            // getFragmentContainerResourceId can be overridden, so any exception from the lookup
            // is treated as no container.
            supportsFragmentTransactions = findViewById(getFragmentContainerResourceId()) != null;
        } catch (Throwable t) {
            supportsFragmentTransactions = false;
        }
    }

    protected int getFragmentContainerResourceId() {
        return R.id.include_fragment_container;
    }

    // call in sub class to show a fragment
    public FragmentTransactionBuilder showFragment(Class<? extends PMBaseFragment> targetFragmentClass) {
        // Returns an unexecuted builder; nothing changes until execute is called.
        return new FragmentTransactionBuilder(this, getFragmentContainerResourceId(), targetFragmentClass);
    }

    // returns the utmost fragment
    public final PMBaseFragment getTopOverlayFragment() {
        return getTopFragment();
    }

    // returns the fragment manager to be used with fragment transactions
    public final FragmentManager getOverlayFragmentManager() {
        return getSupportFragmentManager();
    }

    // callback method called before a fragment transaction
    public final boolean onPreFragmentTransaction(FragmentManager fragmentManager, String targetFragmentName) {
        // Flag 0 pops back to the most recent entry with this name and keeps it; true means the
        // target is already on the stack, so the builder skips adding it again.
        return !fragmentManager.popBackStackImmediate(targetFragmentName, 0);
    }

    // called after a fragment transaction
    public final void onPostFragmentTransaction(int commitId) {
    }

    // public method for interested clients to perform actions after a fragment transition
    public void onFragmentChange() {
    }

    @Override
    public boolean supportsFragmentTransactions() {
        return supportsFragmentTransactions;
    }

    // capture the back button intent and handle it for the overlay fragments
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment tagged at activity level gets the key first and forwards it down its own
        // overlays.
        PMBaseFragment bottomFragment = getBottomFragment();
        if (bottomFragment == null) {
            return super.onKeyDown(keyCode, event);
        }
        boolean consumed = bottomFragment.onKeyDown(keyCode, event);
        if (!consumed) {

            final FragmentManager fragmentManager = getSupportFragmentManager();
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                PMBaseFragment tempFragment = null;
                List<Fragment> fragmentList = fragmentManager.getFragments();
                if (fragmentList != null) {
                    for (Fragment f : fragmentList) {
                        if (!(f instanceof PMBaseFragment)) {
                            continue;
                        }
                        PMBaseFragment baseFrag = (PMBaseFragment) f;
                        if (baseFrag.getOverlayFragmentCount() > 0) {
                            tempFragment = baseFrag;
                            break;
                        }
                    }
                }
                // The activity handles back itself only when no PMBaseFragment at this level has
                // overlay entries; otherwise the method returns false.
                if (tempFragment == null) {
                    int count = fragmentManager.getBackStackEntryCount();
                    // With nothing on the activity back stack the back press closes the activity;
                    // otherwise one entry is popped asynchronously.
                    if (count < 1) {
                        finish();
                    } else {
                        fragmentManager.popBackStack();
                    }
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void onConfigurationChanged(Configuration conf) {
        super.onConfigurationChanged(conf);

        ScreenOrientation newOrientation = ScreenOrientation.fromConfiguration(conf.orientation);
        // Example: setOrientation(LANDSCAPE) records LANDSCAPE first, so when the landscape
        // configuration arrives the values are equal and the hook is not called again.
        if (newOrientation != orientation) {

            orientation = newOrientation;
            onOrientationChange(orientation);
        }
    }

    protected void onFragmentResult(Class<? extends PMBaseFragment> fragmentClass, int requestCode, int resultCode, Bundle data) {
        // A parent-less fragment's finish calls this before it pops itself, so the receiver is
        // whatever getTopFragment finds at that moment.
        PMBaseFragment topFragment = getTopOverlayFragment();
        if (topFragment != null) {
            topFragment.onFragmentResult(fragmentClass, requestCode, resultCode, data);
        }
    }

    public PMBaseFragment getBottomFragment() {
        // Finds the fragment the builder placed at activity level under the shared overlay tag, or
        // null when none is there.
        return (PMBaseFragment) getSupportFragmentManager().findFragmentByTag("overlay-fragment-tag");
    }

    protected PMBaseFragment getTopFragment() {
        PMBaseFragment parentFragment = getBottomFragment();
        if (parentFragment == null) {
            return null;
        }
        PMBaseFragment tempFrag;
        // Follows each fragment's child-manager tag lookup until a level has no tagged overlay;
        // returns the bottom fragment itself when it has none.
        do {
            tempFrag = parentFragment.getOverlayFragment();
            if (tempFrag != null) {
                parentFragment = tempFrag;
            }
        } while (tempFrag != null);

        return parentFragment;
    }

    protected void onOrientationChange(ScreenOrientation orientation) {
    }

    ScreenOrientation getOrientation() {
        // Reads the live configuration, not the orientation field, so it can differ from the last
        // requested value.
        return ScreenOrientation.fromConfiguration(getResources().getConfiguration().orientation);
    }

    /**
     * Package-private; the builder and PMBaseFragment.finish use it to apply the orientation a
     * fragment asks for.
     */
    void setOrientation(ScreenOrientation orientation) {
        this.orientation = orientation;
        setRequestedOrientation(orientation.activityInfoVal);
    }

    public boolean isLandscape() {
        return getOrientation() == ScreenOrientation.LANDSCAPE;
    }

    public boolean isPortrait() {
        return getOrientation() == ScreenOrientation.PORTRAIT;
    }

    public boolean isTablet() {
        return isTablet;
    }

    public int getScreenWidth() {
        return PMUtil.getScreenWidth(this);
    }

    public int getScreenHeight() {
        return PMUtil.getScreenHeight(this);
    }

    @Override
    public final PMBaseActivity getPMActivity() {
        return this;
    }
}
