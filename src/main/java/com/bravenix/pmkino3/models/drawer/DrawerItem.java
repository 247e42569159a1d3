/*
 * Describes one drawer entry: a caption, at most one of an activity class or an Intent as its
 * target, and an optional icon, counter, attribute filters and argument Bundle. Instances are made
 * through Builder, which rejects combining activity and intent and copies its fields onto a new
 * item in build. Items sort by caption through compareTo.
 */
package com.bravenix.pmkino3.models.drawer;

import android.content.Intent;
import android.os.Bundle;

import com.annimon.stream.Optional;
import com.bravenix.PMBaseActivity;
import com.bravenix.PMBaseFragment;
import com.bravenix.pmkino3.models.PerformanceAttr;

public class DrawerItem implements Comparable<DrawerItem> {
    PerformanceAttr[] filters;
    Class<? extends PMBaseFragment> fragmentType;
    Class<? extends PMBaseActivity> activityType;
    Intent intent;
    int iconRes;
    int counter;
    final private String caption;
    Bundle args;
    boolean enabled;

    DrawerItem(
            String caption) {

        this.caption = caption;
    }

    //----------------------------------------------
    // DrawerItem API.
    //----------------------------------------------

    public PerformanceAttr[] getFilters() {
        return this.filters;
    }

    public Class<? extends PMBaseFragment> getFragmentClass() {
        return this.fragmentType;
    }

    public Class<? extends PMBaseActivity> getActivityClass() {
        return this.activityType;
    }

    public boolean isConnectedToFragment() {
        return this.fragmentType != null;
    }

    public boolean isConnectedToActivity() {
        return this.activityType != null;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * A counter of -1, the builder's default, means no counter. Any other value, including 0, is
     * returned as present.
     */
    public Optional<Integer> getCounter() {
        if (this.counter == -1) {
            return Optional.empty();
        } else {
            return Optional.of(this.counter);
        }
    }

    public Optional<Integer> getIcon() {
        // An icon resource of 0, the default when withIcon is never called, means no icon.
        if (this.iconRes == 0) {
            return Optional.empty();
        } else {
            return Optional.of(this.iconRes);
        }
    }

    public Intent getIntent() {
        return this.intent;
    }

    public String getCaption() {
        return this.caption;
    }

    public Bundle getArguments() {
        return this.args;
    }

    //----------------------------------------------
    // Object API.
    //----------------------------------------------

    @Override
    public String toString() {
        // Falls back to Object's default text only when there is no caption.
        return this.caption == null ? super.toString() : this.caption;
    }

    @Override
    public int compareTo(
            DrawerItem another) {

        // Orders items alphabetically by caption as String.compareTo does, so both captions must
        // be non-null.
        return this.caption.compareTo(another.caption);
    }

    //----------------------------------------------
    // Factory.
    //----------------------------------------------

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private PerformanceAttr[] filters;

        private Class<? extends PMBaseFragment> fragmentType;
        private Class<? extends PMBaseActivity> activityType;
        private Intent intent;

        private int iconRes;
        /**
         * Starts at -1 so that an item built without withCounter reports no counter.
         */
        private int counter = -1;

        private String caption;
        /**
         * Starts as an empty Bundle, so a built item has an argument Bundle even if no
         * withArgument call was made.
         */
        private Bundle args = new Bundle();
        private boolean enabled = true;

        Builder() {
        }

        public Builder withIcon(
                int icon) {

            this.iconRes = icon;
            return this;
        }

        public Builder withEnabled(
                boolean enabled) {

            this.enabled = enabled;
            return this;
        }

        public Builder withCaption(
                String caption) {

            this.caption = caption;
            return this;
        }

        public Builder withActivity(
                Class<? extends PMBaseActivity> clazz) {

            // Whichever of activity or intent is set first wins, and the later call throws, so one
            // item has only one kind of target. Calling withActivity again just replaces the
            // class.
            if (fragmentType != null) {
                throw new RuntimeException("can't use both Activity and Fragment on a DrawerItem");
            }
            if (intent != null) {
                throw new RuntimeException("can't use both Activity and Intent on a DrawerItem");
            }
            this.activityType = clazz;
            return this;
        }

        public Builder withIntent(
                Intent intent) {

            if (activityType != null) {
                throw new RuntimeException("can't use both Intent and Activity on a DrawerItem");
            }
            if (fragmentType != null) {
                throw new RuntimeException("can't use both Intent and Fragment on a DrawerItem");
            }
            this.intent = intent;
            return this;
        }

        public Builder withAttributeFilters(
                PerformanceAttr... filters) {

            // Keeps the varargs array as passed. Without this call filters stays null, and calling
            // it with no arguments gives an empty array.
            this.filters = filters;
            return this;
        }

        public Builder withArgument(
                String which,
                boolean what) {

            // Creates the Bundle first if it is null. A repeated key overwrites the earlier value.
            if (args == null) {
                args = new Bundle();
            }
            args.putBoolean(which, what);
            return this;
        }

        public Builder withArgument(
                String which,
                String what) {

            if (args == null) {
                args = new Bundle();
            }
            args.putString(which, what);
            return this;
        }

        public Builder withCounter(
                int counter) {

            this.counter = counter;
            return this;
        }

        /**
         * Hands the item the builder's own Bundle and filters array rather than copies, so later
         * withArgument calls on the same builder also change items it has already built.
         */
        public DrawerItem build() {
            DrawerItem item = new DrawerItem(this.caption);

            item.fragmentType = this.fragmentType;
            item.activityType = this.activityType;

            item.intent = this.intent;
            item.filters = this.filters;
            item.iconRes = this.iconRes;
            item.counter = this.counter;
            item.args = this.args;
            item.enabled = this.enabled;

            return item;
        }
    }
}
