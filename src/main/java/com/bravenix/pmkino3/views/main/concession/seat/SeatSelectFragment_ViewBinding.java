/*
 * Connects the seat selection fragment's scan and next buttons and its ticket spinner to the
 * fragment's handlers. Unlike the scanner binding, it implements Unbinder directly, so no base
 * binding runs. Each view it finds is kept in a field so unbind can remove exactly the listeners
 * set here. unbind nulls target first and throws if it is called twice.
 */
package com.bravenix.pmkino3.views.main.concession.seat;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.eifelkinopruem.android.R;

public final class SeatSelectFragment_ViewBinding implements Unbinder {
  private SeatSelectFragment target;

  private View view7f0a004a;

  private View view7f0a0049;

  private View view7f0a01fe;

  public SeatSelectFragment_ViewBinding(final SeatSelectFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.b_scan, "method 'onScanClick'");
    view7f0a004a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.b_next, "method 'onNextClick'");
    view7f0a0049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    // The ticket view is cast to AdapterView, and its selection events pass the spinner and the
    // chosen position to ticketSelected.
    view = Utils.findRequiredView(source, R.id.s_tickets, "method 'ticketSelected'");
    view7f0a01fe = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // castParam casts the AdapterView argument to Spinner, with a message naming both methods
        // if it is another type. The row id p3 is dropped.
        target.ticketSelected(Utils.castParam(p0, "onItemSelected", 0, "ticketSelected", 0, Spinner.class), p2);
      }

      // Losing the selection calls no handler.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0a004a.setOnClickListener(null);
    view7f0a004a = null;
    view7f0a0049.setOnClickListener(null);
    view7f0a0049 = null;
    ((AdapterView<?>) view7f0a01fe).setOnItemSelectedListener(null);
    view7f0a01fe = null;
  }
}
