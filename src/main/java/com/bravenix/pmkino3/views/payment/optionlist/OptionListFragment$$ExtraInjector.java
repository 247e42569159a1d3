/*
 * Copies the required payment_options extra from the source into the fragment's options field. It
 * throws IllegalStateException when the extra is absent. A present value is cast unchecked to an
 * ArrayList of PaymentOption.
 */
package com.bravenix.pmkino3.views.payment.optionlist;

import com.f2prateek.dart.Dart;

import java.util.ArrayList;

public class OptionListFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, com.bravenix.pmkino3.views.payment.optionlist.OptionListFragment target, Object source) {
    Object extra = null;

    extra = finder.getExtra(source, "payment_options");
    if (extra == null) {
      throw new IllegalStateException("Required extra with key 'payment_options' for field 'options' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.options = (ArrayList<com.bravenix.pmkino3.models.PaymentOption>) extra;
  }
}
