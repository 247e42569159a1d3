/*
 * Binds the voucher row's title, ticket text and bottom line on top of the views the parent
 * binding sets. unbind clears these fields before the parent clears its own, and a second unbind
 * throws at the null check.
 */
package com.bravenix.pmkino3.views.main.purchase.list;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import de.eifelkinopruem.android.R;

public final class RvPurchaseAdapter$VoucherHolder_ViewBinding extends RvPurchaseAdapter$PurchaseHolder_ViewBinding {
  private RvPurchaseAdapter.VoucherHolder target;

  public RvPurchaseAdapter$VoucherHolder_ViewBinding(RvPurchaseAdapter.VoucherHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTickets = Utils.findRequiredViewAsType(source, R.id.tv_tickets, "field 'tvTickets'", TextView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
  }

  @Override
  public void unbind() {
    RvPurchaseAdapter.VoucherHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTickets = null;
    target.tvBottom = null;

    super.unbind();
  }
}
