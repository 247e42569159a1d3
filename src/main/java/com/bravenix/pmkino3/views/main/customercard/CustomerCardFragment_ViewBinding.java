/*
 * Wires the fragment's two customer-card buttons to its attachCustomerCard and
 * depositIntoCustomerCard methods, then undoes that wiring. The constructor needs an inflated view
 * that holds both buttons. unbind clears both click listeners and drops the fragment reference,
 * and it may run only once.
 */
package com.bravenix.pmkino3.views.main.customercard;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.eifelkinopruem.android.R;

public final class CustomerCardFragment_ViewBinding implements Unbinder {
  private CustomerCardFragment target;

  private View view7f0a00be;

  private View view7f0a00bf;

  public CustomerCardFragment_ViewBinding(final CustomerCardFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_customercard_attach, "method 'attachCustomerCard'");
    view7f0a00be = view;
    // DebouncingOnClickListener drops a rapid repeat tap, so a double tap calls attachCustomerCard
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attachCustomerCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_customercard_deposit, "method 'depositIntoCustomerCard'");
    view7f0a00bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.depositIntoCustomerCard();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call finds target already null and throws, so each binding allows exactly one
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0a00be.setOnClickListener(null);
    view7f0a00be = null;
    view7f0a00bf.setOnClickListener(null);
    view7f0a00bf = null;
  }
}
