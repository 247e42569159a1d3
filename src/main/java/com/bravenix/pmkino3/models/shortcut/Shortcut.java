/*
 * Models an app shortcut as an immutable value: newBuilder takes the required id, the builder
 * collects labels, a disabled message, an intent and an icon resource, and build() copies them
 * into the Shortcut, wrapping nullable values in Optional. icon(Context) turns the stored icon
 * data into an Icon when needed, choosing a bitmap first, then the resource, then the launcher
 * icon. equals and hashCode cover every field, so two shortcuts built from the same values compare
 * equal.
 */
package com.bravenix.pmkino3.models.shortcut;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

import com.annimon.stream.Optional;

import de.eifelkinopruem.android.R;

/**
 * Our own shortcut model class that hides Android version differences of shortcuts.
 */
public final class Shortcut {
    public final String id;
    public final Optional<CharSequence> shortLabel;
    public final Optional<CharSequence> longLabel;
    public final Optional<CharSequence> disabledMessage;
    public final Optional<Intent> intent;

    // either a resource or bitmap should be set - bitmap first
    final int iconRes;
    final Bitmap iconBitmap;


    Shortcut(Builder builder) {
        this.id = builder.id;
        this.shortLabel = Optional.ofNullable(builder.shortLabel);
        this.longLabel = Optional.ofNullable(builder.longLabel);
        this.disabledMessage = Optional.ofNullable(builder.disabledMessage);
        this.intent = Optional.ofNullable(builder.intent);
        this.iconRes = builder.iconRes;
        this.iconBitmap = builder.iconBitmap;
    }


    /**
     * Falls through in a fixed order: a non-null bitmap wins, then any resource id above 0, and
     * otherwise the launcher mipmap, which is what a builder that never called icon() gets because
     * iconRes stays 0.
     */
    public Icon icon(Context context) {
        if (iconBitmap != null) {
            return Icon.createWithBitmap(iconBitmap);
        } else if (iconRes > 0) {
            return Icon.createWithResource(context, iconRes);
        } else {
            return Icon.createWithResource(context, R.mipmap.ic_launcher);
        }
    }


    public static final class Builder {
        final String id;

        CharSequence shortLabel;
        CharSequence longLabel;
        CharSequence disabledMessage;
        Intent intent;
        int iconRes;
        Bitmap iconBitmap;

        /**
         * The id is not checked for null, but equals and hashCode call methods on it, so a
         * shortcut built with a null id throws NullPointerException when compared or hashed.
         */
        Builder(String id) {
            this.id = id;
        }

        public Builder shortLabel(CharSequence shortLabel) {
            this.shortLabel = shortLabel;
            return this;
        }

        public Builder longLabel(CharSequence longLabel) {
            this.longLabel = longLabel;
            return this;
        }

        public Builder disabledMessage(CharSequence disabledMessage) {
            this.disabledMessage = disabledMessage;
            return this;
        }

        /**
         * Only values above 0 are used by icon(); 0 or a negative id falls back to the launcher
         * icon.
         */
        public Builder icon(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder intent(Intent intent) {
            this.intent = intent;
            return this;
        }

        public Shortcut build() {
            return new Shortcut(this);
        }
    }


    public static Builder newBuilder(String id) {
        return new Builder(id);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Shortcut)) return false;

        Shortcut shortcut = (Shortcut) o;

        // The primitive iconRes is compared first, then the Optional fields, which compare their
        // contents, and the bitmap last, where null matches only null.
        if (iconRes != shortcut.iconRes) return false;
        if (!id.equals(shortcut.id)) return false;
        if (!shortLabel.equals(shortcut.shortLabel)) return false;
        if (!longLabel.equals(shortcut.longLabel)) return false;
        if (!disabledMessage.equals(shortcut.disabledMessage))
            return false;
        if (!intent.equals(shortcut.intent)) return false;
        return iconBitmap != null ? iconBitmap.equals(shortcut.iconBitmap) : shortcut.iconBitmap == null;

    }

    @Override
    public int hashCode() {
        // Combines exactly the fields equals compares, using the usual multiply-by-31 pattern, so
        // shortcuts that are equal also hash the same; a null bitmap contributes 0.
        int result = id.hashCode();
        result = 31 * result + shortLabel.hashCode();
        result = 31 * result + longLabel.hashCode();
        result = 31 * result + disabledMessage.hashCode();
        result = 31 * result + intent.hashCode();
        result = 31 * result + iconRes;
        result = 31 * result + (iconBitmap != null ? iconBitmap.hashCode() : 0);
        return result;
    }
}
