/*
 * Describes how notifications look and where a tap leads: colour int, category label text, launch
 * Intent and default icon resource id.
 */
package com.bravenix.pmkino3.controllers.notify;

import android.content.Intent;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.bravenix.pmkino3.models.notify.Notification;

public interface NotificationConfig {
	@ColorInt
	int getColor();
	String getCategoryName(Notification.Category category);
	Intent getLaunchIntent();
	@DrawableRes
	int getDefaultIcon();
}
