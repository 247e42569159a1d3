/*
 * Fills PurchaseOverviewFragment.purchases from the "purchases" extra of the given source. The
 * extra is mandatory: a missing or null value throws instead of leaving the field null.
 */
package com.bravenix.pmkino3.views.main.purchase.overview;

import com.f2prateek.dart.Dart;

import java.util.ArrayList;

public class PurchaseOverviewFragment$$ExtraInjector {

  public static void inject(Dart.Finder finder, PurchaseOverviewFragment target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "purchases");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'purchases' for field 'purchases' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.purchases = (ArrayList) value;
  }
}
