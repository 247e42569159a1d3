/*
 * Extends the base row binding for ticket rows. The parent constructor first binds the poster
 * container, poster image and menu icon. This class then binds the title, date, ticket count,
 * order time, order type and fallback title views. Unbinding runs the other way: it clears this
 * class's fields first, then calls the parent, which clears the shared ones.
 */
package com.bravenix.pmkino3.views.main.purchase.list;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import de.eifelkinopruem.android.R;

public final class RvPurchaseAdapter$TicketsHolder_ViewBinding extends RvPurchaseAdapter$PurchaseHolder_ViewBinding {
  private RvPurchaseAdapter.TicketsHolder target;

  public RvPurchaseAdapter$TicketsHolder_ViewBinding(RvPurchaseAdapter.TicketsHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTickets = Utils.findRequiredViewAsType(source, R.id.tv_tickets, "field 'tvTickets'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    // The ticket holder declares its own layoutPoster, which hides the inherited one. This line
    // fills the ticket holder's field; the parent constructor has already filled the inherited
    // field.
    target.layoutPoster = Utils.findRequiredViewAsType(source, R.id.layout_poster, "field 'layoutPoster'", FrameLayout.class);
    target.tvNoPosterTitle = Utils.findRequiredViewAsType(source, R.id.tv_noposter_title, "field 'tvNoPosterTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    RvPurchaseAdapter.TicketsHolder target = this.target;
    // This binding keeps its own target apart from the parent's, so a second unbind throws here
    // before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDate = null;
    target.tvTickets = null;
    target.tvOrderTime = null;
    target.tvOrderType = null;
    target.layoutPoster = null;
    target.tvNoPosterTitle = null;

    super.unbind();
  }
}
