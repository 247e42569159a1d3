/*
 * Base fragment that is both a page shown by FragmentTransactionBuilder and a PMContext that can
 * show its own overlay fragments in its child fragment manager under the overlay-fragment-tag tag.
 * The builder writes reqCode, inAnim and outAnim into the arguments; onViewCreated reads them, and
 * they then drive results and animations. finish reports a result to the parent fragment or the
 * activity, pops this fragment and restores the parent's orientation. Back keys and activity
 * results are forwarded down to the topmost overlay, and commitId links onPostFragmentTransaction
 * to the next onPreFragmentTransaction.
 */
package com.bravenix;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.transition.Transition;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bravenix.model.ScreenOrientation;
import com.bravenix.util.PMUtil;

public abstract class PMBaseFragment extends Fragment implements PMContext {

    private int commitId;
    private boolean supportsFragmentTransactions = false;
    private FragmentResult result;
    protected int requestCode = -1;
    private int inAnim = 0;
    private int outAnim = 0;

    public PMBaseFragment() {
        // Runs inside the constructor, before any subclass field initializers, so an override must
        // not read instance fields.
        PMUtil.support21setupFragment(this, getTransitionsConfig());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getFragmentLayoutId(), null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Without a reqCode argument the request code goes back to -1; missing animation keys
            // keep the current values.
            requestCode = args.getInt("reqCode", -1);

            inAnim = args.getInt("inAnim", inAnim);
            outAnim = args.getInt("outAnim", outAnim);
        }
        try {
            // The default container id is 0; only a container found in this view enables
            // transactions.
            supportsFragmentTransactions = view.findViewById(getFragmentContainerResourceId()) != null;
        } catch (Throwable t) {
            supportsFragmentTransactions = false;
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only a non-null saved state reaches onRestoreInstanceState.
        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result down one level; each overlay does the same, so it reaches the whole
        // chain.
        PMBaseFragment childFragment = getOverlayFragment();
        if (childFragment != null) {
            childFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    // returns the abstract layout resource id
    protected abstract int getFragmentLayoutId();

    // called from onActivityCreated when there is saved state
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    // called to get the transitions configuration for this fragment
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected FragmentTransitions getTransitionsConfig() {
        return null;
    }

    // returns the hosting PMBaseActivity
    public final PMBaseActivity getPMActivity() {
        return (PMBaseActivity) getActivity();
    }

    @Override
    public boolean supportsFragmentTransactions() {
        return supportsFragmentTransactions;
    }

    public final void setResult(int resultCode, Bundle data) {
        // Kept until finish reads it; a later call replaces the earlier result.
        result = new FragmentResult(resultCode, data);
    }

    // call to finish this fragment
    public final void finish() {
        PMBaseFragment backgroundFragment = (PMBaseFragment) getParentFragment();
        if (backgroundFragment != null) {
            // Under a parent fragment a result is only sent when a request code was given; for
            // example, opened with withRequestCode(7) and finished without setResult, the parent
            // gets (class, 7, 100, null).
            if (requestCode != -1) {
                if (result != null) {
                    backgroundFragment.onFragmentResult(getClass(), requestCode, result.resultCode, result.data);
                } else {
                    backgroundFragment.onFragmentResult(getClass(), requestCode, 100, null);
                }
                result = null;
            }
        } else {
            // With no parent the activity is always told, even with requestCode -1, and result is
            // not cleared.
            if (result != null) {
                getPMActivity().onFragmentResult(getClass(), requestCode, result.resultCode, result.data);
            } else {
                getPMActivity().onFragmentResult(getClass(), requestCode, 100, null);
            }
        }
        final FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            // Pops the top entry of the manager that holds this fragment; the pop is asynchronous,
            // so it runs after the callbacks above.
            fragmentManager.popBackStack();
        }

        if (backgroundFragment != null) {
            // Restores the orientation the parent asks for once this overlay is gone.
            getPMActivity().setOrientation(backgroundFragment.getRequestedOrientation());
        }

        onFinish();
    }

    protected void onFinish() {
    }

    // call in sub class to show a fragment
    public FragmentTransactionBuilder showFragment(Class<? extends PMBaseFragment> targetFragmentClass) {
        return new FragmentTransactionBuilder(this, getFragmentContainerResourceId(), targetFragmentClass);
    }

    // returns the utmost fragment
    public final PMBaseFragment getTopOverlayFragment() {
        return getOverlayFragment();
    }

    // returns the fragment manager to be used with fragment transactions
    public final FragmentManager getOverlayFragmentManager() {
        return getChildFragmentManager();
    }

    // callback method called before a fragment transaction
    public final boolean onPreFragmentTransaction(FragmentManager fragmentManager, String s) {
        // commitId starts at 0 and later holds the id of the last back-stacked overlay; flag 0
        // pops the entries above that entry, and the clear then queues pops for the rest.
        // Returning true always lets the builder add or replace.
        fragmentManager.popBackStack(commitId, 0);
        clearOverlayFragmentBackStack();
        return true;
    }

    // called after a fragment transaction
    public final void onPostFragmentTransaction(int commitId) {
        // commit gives a negative id when the transaction was not added to the back stack; such
        // ids are ignored, so the last back-stacked id is kept.
        if (commitId >= 0) {
            this.commitId = commitId;
        }
    }

    @Override
    public final Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation defaultAnimation = super.onCreateAnimation(transit, enter, nextAnim);
        // Fallback order: this fragment's own inAnim or outAnim, then nextAnim from the
        // transaction's custom animations, then a 200 ms platform fade.
        if (defaultAnimation == null) {
            int animResource = 0;
            if (enter) {
                animResource = inAnim != 0 ? inAnim : nextAnim;
            } else {
                animResource = outAnim != 0 ? outAnim : nextAnim;
            }
            if (animResource != 0) {
                defaultAnimation = AnimationUtils.loadAnimation(getActivity(), animResource);
            } else {
                animResource = enter ? android.R.anim.fade_in : android.R.anim.fade_out;
                defaultAnimation = AnimationUtils.loadAnimation(getActivity(), animResource);
                defaultAnimation.setDuration(200);
            }
        }
        // Only the enter animation is wrapped; its end listener tells the activity and this
        // fragment that the change has finished. Exit animations are returned as they are.
        if (enter) {
            AnimationSet avAnimationSet = new AnimationSet(getActivity(), null);

            avAnimationSet.setDuration(defaultAnimation.getDuration());
            defaultAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    getPMActivity().onFragmentChange();
                    onEnterAnimationFinish();
                }
            });
            avAnimationSet.addAnimation(defaultAnimation);
            return avAnimationSet;
        } else {
            return defaultAnimation;
        }
    }

    protected void onEnterAnimationFinish() {
    }

    protected void onFragmentResult(Class<? extends PMBaseFragment> fragmentClass, int requestCode, int resultCode, Bundle data) {
        // hook for subclasses
    }

    // capture the back button intent and handle it for the overlay fragments
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With overlay entries the topmost overlay handles the key; if no overlay is tagged, the
        // fragment falls through to its own handling.
        if (getOverlayFragmentCount() > 0) {
            PMBaseFragment topFragment = getOverlayFragment();
            if (topFragment != null) {
                return topFragment.onKeyDown(keyCode, event);
            }
        }
        // The activity's bottom fragment does not finish itself on back; it returns false and the
        // activity's onKeyDown pops or closes.
        if (keyCode == KeyEvent.KEYCODE_BACK && !equals(getPMActivity().getBottomFragment())) {
            finish();
            return true;
        }
        return false;
    }

    public final PMBaseFragment getOverlayFragment() {
        return (PMBaseFragment) getOverlayFragmentManager().findFragmentByTag("overlay-fragment-tag");
    }

    // returns the orientation this fragment wants; defaults to portrait
    protected ScreenOrientation getRequestedOrientation() {
        return ScreenOrientation.PORTRAIT;
    }

    public void clearOverlayFragmentBackStack() {
        FragmentManager fragmentManager = getOverlayFragmentManager();

        if (fragmentManager != null) {
            // The entry count is read once and one asynchronous pop is queued per entry; an
            // IllegalStateException from the manager stops the loop.
            int backStacks = fragmentManager.getBackStackEntryCount();
            for (int a = 0; a < backStacks; a++) {
                try {
                    fragmentManager.popBackStack();
                } catch (IllegalStateException e) {
                    return;
                }
            }
        }
    }

    public boolean popOverlayFragmentBackStack() {
        try {
            if (getOverlayFragmentCount() > 0) {
                FragmentManager fragmentManager = getOverlayFragmentManager();
                // Only the first PMBaseFragment in the child list is examined: it either recurses
                // into its own overlays or is removed, through finish when it has a request code
                // so its result is delivered.
                for (Fragment f : fragmentManager.getFragments()) {
                    if (!(f instanceof PMBaseFragment)) {
                        continue;
                    }
                    PMBaseFragment frag = (PMBaseFragment) f;
                    if (frag.getOverlayFragmentCount() > 0) {
                        return frag.popOverlayFragmentBackStack();
                    } else {
                        if (frag.requestCode != -1) {
                            frag.finish();
                        } else {
                            fragmentManager.popBackStack();
                        }
                        return true;
                    }
                }
            }
        } catch (IllegalStateException e) {
        }

        // False when there were no overlay entries, no PMBaseFragment child, or the manager threw.
        return false;
    }

    public final int getOverlayFragmentCount() {
        // 0 when there is no child manager, so callers can compare with 0 without a null check.
        return getOverlayFragmentManager() != null ? getOverlayFragmentManager().getBackStackEntryCount() : 0;
    }

    protected int getFragmentContainerResourceId() {
        // 0 means no overlays are hosted unless a subclass returns a container id inside its
        // layout.
        return 0;
    }

    public boolean isTablet() {
        return getPMActivity().isTablet();
    }

    /**
     * The builder calls this when arguments reach an added fragment of the same class, and when
     * the reflective setArguments fails; the default ignores them.
     */
    public void onArgumentsUpdated(Bundle newArgs) {
    }

    public static final class FragmentTransitions {
        public Transition getSharedElementEnter() {
            throw new NullPointerException();
        }
    }

    /**
     * Holds the values from setResult until finish hands them on.
     */
    private static class FragmentResult {

        private final int resultCode;
        private final Bundle data;

        private FragmentResult(int resultCode, Bundle data) {
            this.resultCode = resultCode;
            this.data = data;
        }

        public String toString() {
            return "FragmentResult resultCode=" + resultCode + ", data=" + data;
        }
    }
}
