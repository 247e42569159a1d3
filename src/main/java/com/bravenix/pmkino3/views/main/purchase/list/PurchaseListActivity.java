/*
 * Hosts PurchaseListFragment as its screen content: the base FragmentActivity is handed the
 * fragment class, and onCreate adds nothing beyond the superclass.
 */
package com.bravenix.pmkino3.views.main.purchase.list;

import android.os.Bundle;

import com.bravenix.pmkino3.views.base.FragmentActivity;

public class PurchaseListActivity extends FragmentActivity<PurchaseListFragment> {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override protected Class<PurchaseListFragment> fragmentClass() {
        return PurchaseListFragment.class;
    }
}
