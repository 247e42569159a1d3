/*
 * Backs NotificationConfig with this app's resources. The colour is the primary colour, resolved
 * through a helper from the app context. Category labels are looked up per category, and the
 * default icon is a fixed drawable. Taps open StartActivity through a launch Intent.
 */
package com.bravenix.pmkino3.controllers.notify;

import android.content.Intent;

import com.bravenix.pmkino3.Pmkino3App;
import com.bravenix.pmkino3.models.NotificationCategoryName;
import com.bravenix.pmkino3.models.notify.Notification;
import com.bravenix.pmkino3.views.StartActivity;
import com.bravenix.util.PMUtil;

import de.eifelkinopruem.android.R;

final class AppNotificationConfig implements NotificationConfig {
	private final Pmkino3App app;

	public AppNotificationConfig(Pmkino3App app) {
		this.app = app;
	}

	@Override
	public int getColor() {
		return PMUtil.support23getColor(app, R.color.primary);
	}

	@Override
	public String getCategoryName(Notification.Category category) {
		return NotificationCategoryName.of(app, category);
	}

	@Override
	public Intent getLaunchIntent() {
		Intent result = new Intent(app, StartActivity.class);
		// FLAG_ACTIVITY_SINGLE_TOP makes Android reuse a StartActivity already at the top of its
		// task instead of stacking a new copy; a new Intent is built on every call.
		result.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		return result;
	}

	@Override
	public int getDefaultIcon() {
		return R.drawable.ic_push_notification;
	}
}
