/*
 * Contract shared by PMBaseActivity and PMBaseFragment that FragmentTransactionBuilder uses to
 * find the manager, the top overlay and the hooks around each commit.
 */
package com.bravenix;

import androidx.fragment.app.FragmentManager;

public interface PMContext {

    boolean supportsFragmentTransactions();

    PMBaseActivity getPMActivity();

    boolean onPreFragmentTransaction(FragmentManager overlayFragmentManager, String overlayFragmentTag);

    void onPostFragmentTransaction(int commitId);

    FragmentManager getOverlayFragmentManager();

    PMBaseFragment getTopOverlayFragment();
}
