/*
 * Maps a notification category to its localized channel name from string resources by comparing it
 * against DEFAULT, NEWS and MOVIE. Any other category is reported through Timber.wtf, and its enum
 * constant name is returned as the channel name.
 */
package com.bravenix.pmkino3.models;

import android.content.Context;

import com.bravenix.pmkino3.models.notify.Notification;

import de.eifelkinopruem.android.R;

import timber.log.Timber;

public final class NotificationCategoryName {

    public static String of(final Context context, final Notification.Category category) {
        if (category == Notification.Category.DEFAULT) {
            return context.getString(R.string.notification_channel_default);
        } else if (category == Notification.Category.NEWS) {
            return context.getString(R.string.notification_channel_news);
        } else if (category == Notification.Category.MOVIE) {
            return context.getString(R.string.notification_channel_movie);
        }

        Timber.wtf("NotificationChannelName: no mapping found for '%s'", category);

        return category.name();
    }
}
