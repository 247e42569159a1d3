/*
 * Builds immutable notification values: a Builder collects title, message, optional image URLs, a
 * category and a movie id, and build() hands the builder to the package-private constructor. The
 * constructor checks the required fields, converts text to String and wraps nullable values in
 * Optional, so readers never deal with nulls apart from category. Category ties each kind of
 * notification to a channel id and an importance, and Category.of maps a stored channel id string
 * back to its constant.
 */
package com.bravenix.pmkino3.models.notify;

import android.annotation.TargetApi;
import android.os.Build;

import com.annimon.stream.Optional;

/**
 * Our own notification model class that hides Android version differences of notifications.
 */
public final class Notification {
    public final String title;
    public final String message;
    public final Optional<String> iconUrl;
    public final Optional<String> ambientUrl;
    public final Category category;
    public final Optional<Long> movieId;


    /**
     * Title and message are checked here rather than in the setters, so a builder missing either
     * one fails only when build() is called, with a RuntimeException naming the missing field.
     */
    Notification(Builder builder) {
        CharSequence title = builder.title;
        if (title == null) {
            throw new RuntimeException("Notification requires a title");
        }
        if (builder.message == null) {
            throw new RuntimeException("Notification requires a message");
        }
        this.title = title.toString();
        this.message = builder.message.toString();
        this.iconUrl = Optional.ofNullable(builder.iconUrl);
        this.ambientUrl = Optional.ofNullable(builder.ambientUrl);
        // Category is copied without a check, so it stays DEFAULT unless category(null) was
        // called, in which case it is null.
        this.category = builder.category;
        long movieId = builder.movieId;
        // Only positive ids count as a movie: the builder default of 0 or any negative value gives
        // an empty Optional, while movieId(42) gives Optional.of(42L).
        if (movieId > 0) {
            this.movieId = Optional.of(movieId);
        } else {
            this.movieId = Optional.empty();
        }
    }


    /**
     * Notification categories, each with a channel id and an importance.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public enum Category {
        DEFAULT("DEFAULT_CATEGORY", android.app.NotificationManager.IMPORTANCE_DEFAULT),
        NEWS("NEWS_CATEGORY", android.app.NotificationManager.IMPORTANCE_DEFAULT),
        MOVIE("MOVIE_CATEGORY", android.app.NotificationManager.IMPORTANCE_DEFAULT),
        ;


        public final String channelId;
        public final int importance;

        Category(String channelId,
                 int importance) {
            this.channelId = channelId;
            this.importance = importance;
        }


        /**
         * Matches on channelId, not on the enum name, by a linear scan of values();
         * "NEWS_CATEGORY" returns NEWS, while "NEWS", an unknown string or null returns null,
         * because equals is called on the constant's id.
         */
        public static Category of(String categoryString) {
            for (Category category : values()) {
                if (category.channelId.equals(categoryString)) {
                    return category;
                }
            }
            return null;
        }
    }


    public static final class Builder {
        CharSequence title;
        CharSequence message;
        String iconUrl;
        String ambientUrl;
        /**
         * Defaulting to DEFAULT lets callers leave out category().
         */
        Category category = Category.DEFAULT;

        /**
         * Left at 0 unless set, which the constructor turns into an empty movieId.
         */
        long movieId;

        /**
         * Package-private, so code outside this package obtains a builder through newBuilder().
         */
        Builder() {
        }


        /**
         * @param title the notification title
         */
        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * @param message the notification message
         */
        public Builder message(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * Sets the icon url.
         *
         * @param iconUrl the icon url
         */
        public Builder iconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        /**
         * Sets the ambient url.
         *
         * @param ambientUrl the ambient url
         */
        public Builder ambientUrl(String ambientUrl) {
            this.ambientUrl = ambientUrl;
            return this;
        }

        public Builder movieId(long movieId) {
            this.movieId = movieId;
            return this;
        }

        /**
         * Sets the notification category.
         *
         * @param category the notification category
         */
        public Builder category(Category category) {
            this.category = category;
            return this;
        }


        /**
         * Builds the immutable {@link Notification}.
         */
        public Notification build() {
            // Every call creates a new instance from the builder's current values, so one builder
            // can produce several notifications.
            return new Notification(this);
        }
    }

    /**
     * @return a new {@link Notification} builder
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String toString() {
        // The Optional fields are printed through their own toString, so empty and present values
        // are told apart in log output.
        return "Notification{" +
                "title='" + title + '\'' +
                ", message='" + message + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", ambientUrl='" + ambientUrl + '\'' +
                ", movieId='" + movieId + '\'' +
                ", category='" + category + '\'' +
                '}';
    }
}
