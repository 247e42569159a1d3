/*
 * Collects the options for showing one PMBaseFragment subclass inside a container view and applies
 * them in a single FragmentTransaction. A PMContext, either an activity or a fragment, creates the
 * builder with its container id. Callers chain the with-methods and then call execute once; the
 * context reference is then dropped, so a second execute throws. execute asks the context for its
 * top overlay fragment and its fragment manager, and decides whether to update that fragment's
 * arguments, re-add it or replace it. The back-stack id from commit is then passed back to the
 * context.
 */
package com.bravenix;

import android.os.Bundle;
import android.transition.Transition;
import android.util.Log;
import android.os.Build;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bravenix.util.PMUtil;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Fragment transaction builder
 */
public final class FragmentTransactionBuilder {

    /**
     * Reflective handle to the support Fragment's mIndex field, or null when the lookup or
     * setAccessible failed; setFragmentArguments relies on it.
     */
    private static final Field FRAGMENT_INDEX_FIELD;

    static {
        Field indexField = null;

        // Any failure is swallowed so class loading still succeeds; callers see a null field
        // instead.
        try {
            indexField = Fragment.class.getDeclaredField("mIndex");
            indexField.setAccessible(true);
        } catch (Throwable t) {
        }

        FRAGMENT_INDEX_FIELD = indexField;
    }

    private Class<? extends PMBaseFragment> targetFragmentClass = null;
    private Bundle args;
    private PMContext sourceContext;
    private boolean addToBackStack = false;
    private int inAnimation;
    private int outAnimation;
    /**
     * Pairs handed to PMUtil.support21addSharedElement; a non-empty set on an API level above
     * Lollipop makes execute use transitions instead of animations.
     */
    private Set<Pair> sharedElements = new HashSet<>(5);
    private Transition sharedEnterTransition;
    private Transition sharedReturnTransition;
    private Transition enterTransition;
    /**
     * -1 means no standard transition constant, so execute falls back to the custom in and out
     * animations.
     */
    private int transition = -1;
    /**
     * -1 means no result is expected; any other value is written to the target's arguments under
     * reqCode.
     */
    private int requestCode = -1;
    private int resourceId;

    FragmentTransactionBuilder(PMContext sourceContext, int resourceId, Class<? extends PMBaseFragment> targetFragmentClass) {
        this.targetFragmentClass = targetFragmentClass;
        this.resourceId = resourceId;
        this.sourceContext = sourceContext;
    }

    public FragmentTransactionBuilder withAddToBackStack(boolean addToBackStack) {
        this.addToBackStack = addToBackStack;

        // Order matters: withRequestCode(5) then withAddToBackStack(false) throws, while
        // withAddToBackStack(false) then withRequestCode(5) leaves the flag true.
        if (this.requestCode != -1 && !this.addToBackStack) {
            throw new RuntimeException("requestcode transactions have to be added to the back stack");
        }

        return this;
    }

    public FragmentTransactionBuilder withArguments(Bundle args) {
        // A null argument still creates an empty bundle, so execute treats the call as having
        // arguments; later calls merge in and overwrite equal keys.
        if (this.args == null) {
            this.args = new Bundle();
        }
        if (args != null) {
            this.args.putAll(args);
        }
        return this;
    }

    public FragmentTransactionBuilder withAnimations(int inAnim, int outAnim) {
        this.inAnimation = inAnim;
        this.outAnimation = outAnim;

        // Stores the ids in the arguments under inAnim and outAnim, which
        // PMBaseFragment.onViewCreated reads back for its own onCreateAnimation.
        Bundle args = new Bundle(2);
        args.putInt("inAnim", this.inAnimation);
        args.putInt("outAnim", this.outAnimation);

        withArguments(args);

        return this;
    }

    public FragmentTransactionBuilder withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        // A request code forces the back stack on, so the target can later be popped by its
        // finish.
        this.addToBackStack = true;

        return this;
    }

    public boolean execute() {
        // cleanUp nulls the context at the end of every run, successful or not, which makes the
        // builder single-use.
        if (sourceContext == null) {
            throw new RuntimeException("only call once");
        }
        boolean success = false;
        if (sourceContext.supportsFragmentTransactions()) {
            PMBaseFragment topFragment = sourceContext.getTopOverlayFragment();
            FragmentManager fragmentManager = sourceContext.getOverlayFragmentManager();
            List<Fragment> fragmentList = fragmentManager.getFragments();
            // Three cases: reuse when the top fragment is the target class but not added, replace
            // when it is a different class, and otherwise (same class and added) only forward the
            // arguments. With no top fragment both flags are false and the else branch builds a
            // new instance.
            boolean reuse = topFragment != null && topFragment.getClass().equals(targetFragmentClass) && !topFragment.isAdded();
            boolean replace = topFragment != null && !topFragment.getClass().equals(targetFragmentClass);
            if (topFragment != null && !reuse && !replace) {
                if (args != null) {
                    topFragment.onArgumentsUpdated(args);
                }
                success = true;
            } else {
                try {
                    PMBaseFragment targetFragment = null;
                    if (topFragment != null) {
                        // Only searched when a top fragment exists; the first fragment of the
                        // exact target class already in the manager is used instead of a new
                        // instance.
                        for (Fragment f : fragmentList) {
                            if (f != null && f.getClass().equals(targetFragmentClass)) {
                                targetFragment = (PMBaseFragment) f;
                                break;
                            }
                        }
                    }

                    if (targetFragment == null) {
                        // newInstance needs an accessible no-argument constructor; any failure
                        // lands in the catch below and execute returns false.
                        targetFragment = targetFragmentClass.newInstance();
                        if (args != null) {
                            targetFragment.setArguments(args);
                        }
                    } else {
                        if (args != null) {
                            // The existing instance may already be added, so arguments go through
                            // the reflective path, which falls back to onArgumentsUpdated.
                            setFragmentArguments(targetFragment, args);
                        }
                        targetFragment.clearOverlayFragmentBackStack();
                    }
                    if (topFragment != null) {
                        topFragment.clearOverlayFragmentBackStack();
                    }

                    // Applies the target's requested orientation before the transaction is
                    // committed.
                    sourceContext.getPMActivity().setOrientation(targetFragment.getRequestedOrientation());

                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    String targetFragmentName = targetFragmentClass.getName();

                    Bundle targetFragmentArgs = targetFragment.getArguments();
                    // The request code travels in the arguments so the target reads it in
                    // onViewCreated and its finish can report back with it.
                    if (requestCode != -1) {
                        if (targetFragmentArgs == null) {
                            targetFragmentArgs = new Bundle();
                        }
                        targetFragmentArgs.putInt("reqCode", requestCode);
                        targetFragment.setArguments(targetFragmentArgs);
                    }

                    boolean doSharedElementTransition = PMUtil.isAPILevelAbove(Build.VERSION_CODES.LOLLIPOP) && !sharedElements.isEmpty();
                    // Without shared elements a transition constant wins over the custom
                    // animations; animation ids that were never set are 0.
                    if (!doSharedElementTransition) {
                        if (transition != -1) {
                            ft.setTransition(transition);
                        } else {
                            ft.setCustomAnimations(inAnimation, outAnimation, inAnimation, outAnimation);
                        }
                    }

                    // For an activity this returns false when it popped back to an entry named
                    // after the target class, and then nothing is added; the empty transaction is
                    // still committed.
                    if (sourceContext.onPreFragmentTransaction(fragmentManager, targetFragmentName)) {

                        if (reuse) {
                            // Reuse adds the detached top fragment itself under the shared overlay
                            // tag that getOverlayFragment and getBottomFragment search for.
                            ft.add(resourceId, topFragment, "overlay-fragment-tag");
                        } else {
                            ft.replace(resourceId, targetFragment, "overlay-fragment-tag");
                        }

                        if (doSharedElementTransition) {
                            if (sharedEnterTransition != null) {
                                targetFragment.setSharedElementEnterTransition(sharedEnterTransition);
                            }

                            if (sharedReturnTransition != null) {
                                targetFragment.setSharedElementReturnTransition(sharedReturnTransition);
                            }

                            if (enterTransition != null) {
                                targetFragment.setEnterTransition(enterTransition);
                            }

                            for (Pair sharedElement : this.sharedElements) {
                                try {
                                    PMUtil.support21addSharedElement(ft, sharedElement);
                                } catch (ClassCastException e) {
                                    // ignored
                                }
                            }
                        }

                        if (addToBackStack) {
                            ft.addToBackStack(targetFragmentName);
                        }
                    }

                    // commit returns the back-stack entry id only when addToBackStack was applied,
                    // otherwise a negative value; PMBaseFragment keeps only non-negative ids.
                    int commitId = ft.commit();

                    sourceContext.onPostFragmentTransaction(commitId);

                    success = true;
                } catch (Exception e) {
                    Log.e("trbuilder", "", e);
                }
            }
        } else {
            Log.e("trbuilder", "context doesn't support fragment transactions");
        }

        cleanUp();

        return success;
    }

    private void cleanUp() {
        sourceContext = null;
        sharedElements.clear();
    }

    private void setFragmentArguments(PMBaseFragment fragment, Bundle args) {
        try {
            // A null field makes get throw, which routes the arguments to onArgumentsUpdated
            // instead.
            int index = (Integer) FRAGMENT_INDEX_FIELD.get(fragment);

            // temporarily reset the index so setArguments() is accepted on an already added fragment
            FRAGMENT_INDEX_FIELD.set(fragment, -1);
            fragment.setArguments(args);
            FRAGMENT_INDEX_FIELD.set(fragment, index);
        } catch (Throwable t) {
            // On this path the new bundle is only handed to the hook, and the fragment has to
            // apply it itself.
            fragment.onArgumentsUpdated(args);
        }
    }
}
