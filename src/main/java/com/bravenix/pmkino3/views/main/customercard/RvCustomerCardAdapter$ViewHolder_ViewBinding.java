/*
 * Looks up the title, date and amount TextViews in an inflated customer-card row and stores them
 * on the row holder, then nulls them on unbind. A lookup throws if the id is missing or the view
 * is not a TextView.
 */
package com.bravenix.pmkino3.views.main.customercard;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.eifelkinopruem.android.R;

public class RvCustomerCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RvCustomerCardAdapter.ViewHolder target;

  public RvCustomerCardAdapter$ViewHolder_ViewBinding(RvCustomerCardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    RvCustomerCardAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a repeated unbind throw instead of silently clearing
    // again.
    this.target = null;

    target.tvTitle = null;
    target.tvDate = null;
    target.tvAmount = null;
  }
}
