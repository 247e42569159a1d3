/*
 * ButterKnife binding for the token holder: the constructor finds each annotated view by id inside
 * the given view and assigns it to the holder, and findRequiredViewAsType fails if a view is
 * missing or has another type. unbind clears the same fields again.
 */
package com.bravenix.pmkino3.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.eifelkinopruem.android.R;

@SuppressWarnings("all")
public final class PerformanceView$TokenViewHolder_ViewBinding implements Unbinder {
	private PerformanceView.TokenViewHolder target;

	public PerformanceView$TokenViewHolder_ViewBinding(final PerformanceView.TokenViewHolder target,
			final View view) {
		this.target = target;

		target.text = Utils.findRequiredViewAsType(view, R.id.tv_performance_token, "field 'text'", TextView.class);
		target.icon1 = Utils.findRequiredViewAsType(view, R.id.iv_icon_1, "field 'icon1'", ImageView.class);
		target.icon2 = Utils.findRequiredViewAsType(view, R.id.iv_icon_2, "field 'icon2'", ImageView.class);
		target.icon3 = Utils.findRequiredViewAsType(view, R.id.iv_icon_3, "field 'icon3'", ImageView.class);
		target.icon4 = Utils.findRequiredViewAsType(view, R.id.iv_icon_4, "field 'icon4'", ImageView.class);
	}

	@Override
	public void unbind() {
		// After the first unbind the target is null, so a second call throws instead of clearing
		// twice.
		final PerformanceView.TokenViewHolder target = this.target;
		if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
		this.target = null;

		target.text = null;
		target.icon1 = null;
		target.icon2 = null;
		target.icon3 = null;
		target.icon4 = null;
	}
}
