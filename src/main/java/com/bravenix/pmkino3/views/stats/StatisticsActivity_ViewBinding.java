/*
 * Finds the statistics screen's bottom navigation, view pager and wheel text view in the inflated
 * layout and stores them in the activity's fields, after the base binding has bound its own views.
 */
package com.bravenix.pmkino3.views.stats;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.bravenix.pmkino3.views.base.BaseActivity_ViewBinding;

import de.eifelkinopruem.android.R;

public class StatisticsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StatisticsActivity target;

  public StatisticsActivity_ViewBinding(StatisticsActivity target, View source) {
    super(target, source);

    this.target = target;

    // If the id is missing or the view has another type, the lookup fails with an exception; the
    // quoted field name only goes into that message.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.activity_statistics_navigation_view, "field 'navigationView'", BottomNavigationView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_statistics_view_pager, "field 'viewPager'", ViewPager.class);
    target.tvWheel = Utils.findRequiredViewAsType(source, R.id.activity_statistics_tv_wheel, "field 'tvWheel'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing target uses up the binding, so a second unbind fails here before the base class is
    // unbound again.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    super.unbind();
  }
}
