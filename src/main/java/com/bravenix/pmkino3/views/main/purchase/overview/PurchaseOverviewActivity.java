/*
 * Opens the purchase overview screen, hosting PurchaseOverviewFragment through the
 * FragmentActivity base. newIntent packs a single purchase into the "purchases" extra, which the
 * fragment's extra injector requires.
 */
package com.bravenix.pmkino3.views.main.purchase.overview;

import android.content.Context;
import android.content.Intent;

import com.annimon.stream.Stream;
import com.bravenix.pmkino3.models.Purchase;
import com.bravenix.pmkino3.views.base.FragmentActivity;

import java.util.ArrayList;

public class PurchaseOverviewActivity extends FragmentActivity<PurchaseOverviewFragment> {

    @Override
    protected Class<PurchaseOverviewFragment> fragmentClass() {
        return PurchaseOverviewFragment.class;
    }

    public static Intent newIntent(Context context, Purchase purchase) {
        Intent intent = new Intent(context, PurchaseOverviewActivity.class);
        // The purchase goes in as a one-element ArrayList because the fragment reads the extra as
        // ArrayList<Purchase>. The key must stay "purchases", matching the key the extra injector
        // reads.
        ArrayList<Purchase> list =
                new ArrayList<>(Stream.of(purchase).toList());
        intent.putExtra("purchases", list);
        return intent;
    }
}
