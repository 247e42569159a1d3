/*
 * Binds MainActivity's header button, drawer layout and sidebar fields from the inflated view. It
 * wires a click on the header layout to onHeaderButtonClicked through a debouncing listener.
 * unbind reverses this: it clears the fields and the click listener, then lets the base binding
 * unbind. A second unbind throws IllegalStateException.
 */
package com.bravenix.pmkino3.views.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.bravenix.pmkino3.ui.KinoDrawerLayout;
import com.bravenix.pmkino3.views.base.BaseActivity_ViewBinding;

import de.eifelkinopruem.android.R;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {

	private MainActivity target;

	private View layoutHeaderButtonView;

	public MainActivity_ViewBinding(final MainActivity target, View source) {
		super(target, source);

		this.target = target;

		// The required lookups fail with the given field or method description when an id is
		// missing, so a layout without any of these views fails at bind time.
		target.headerButton = Utils.findRequiredView(source, R.id.button_header_menu, "field 'headerButton'");
		target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", KinoDrawerLayout.class);
		target.navigationDrawer = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'navigationDrawer'", NavigationView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.layout_header_button, "method 'onHeaderButtonClicked'");
		layoutHeaderButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onHeaderButtonClicked();
			}
		});
	}

	@Override
	public void unbind() {
		MainActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.headerButton = null;
		target.drawerLayout = null;
		target.navigationDrawer = null;

		layoutHeaderButtonView.setOnClickListener(null);
		layoutHeaderButtonView = null;

		super.unbind();
	}
}
