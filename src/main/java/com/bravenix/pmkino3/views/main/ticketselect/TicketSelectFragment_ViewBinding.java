package com.bravenix.pmkino3.views.main.ticketselect;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.eifelkinopruem.android.R;

public class TicketSelectFragment_ViewBinding implements Unbinder {
  private TicketSelectFragment target;

  private View tvContinueView;

  public TicketSelectFragment_ViewBinding(final TicketSelectFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.layoutPickers = Utils.findRequiredViewAsType(source, R.id.layout_ticket_pickers, "field 'layoutPickers'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_continue, "field 'tvContinue' and method 'onContinueClicked'");
    target.tvContinue = Utils.castView(view, R.id.tv_continue, "field 'tvContinue'", TextView.class);
    tvContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClicked();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    target.applyFskFilters = res.getBoolean(R.bool.apply_fsk_filters);
    target.infoBgBaseColor = ContextCompat.getColor(context, R.color.bg_seatchoice_types_base);
  }

  @Override
  public void unbind() {
    TicketSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.layoutPickers = null;
    target.tvContinue = null;

    tvContinueView.setOnClickListener(null);
    tvContinueView = null;
  }
}
