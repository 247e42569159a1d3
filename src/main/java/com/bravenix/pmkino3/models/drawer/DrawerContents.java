/*
 * Holds what a drawer shows: an ordered list of top-level entries, a map from group entries to
 * their child entries, a cinema-logo flag and an optional header caption. The Builder collects
 * these, and build passes its own list and map in without copying them. The map's comparator
 * orders keys by their position in that list, so groups come out in drawer order.
 */
package com.bravenix.pmkino3.models.drawer;

import com.annimon.stream.Objects;
import com.annimon.stream.Optional;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

public class DrawerContents {
    private final List<DrawerItem> sortedElements;
    private final TreeMap<DrawerItem, List<DrawerItem>> map;
    private final boolean showCinemaLogo;
    private final String caption;

    public DrawerContents(
            List<DrawerItem> sortedElements,
            TreeMap<DrawerItem, List<DrawerItem>> map,
            boolean showCinemaLogo,
            String caption) {

        this.sortedElements = sortedElements;
        this.map = map;
        this.showCinemaLogo = showCinemaLogo;
        this.caption = caption;
    }

    //----------------------------------------------
    // DrawerContents API.
    //----------------------------------------------

    public boolean showCinemaLogo() {
        return this.showCinemaLogo;
    }

    public Optional<String> getHeaderCaption() {
        return Optional.ofNullable(this.caption);
    }

    public DrawerItem ElementAt(
            int index) {

        return this.sortedElements.get(index);
    }

    public List<DrawerItem> childrenOf(
            DrawerItem group) {

        // A group with no map entry, such as a plain item added with addItem, gets an empty list
        // instead of null.
        return Optional.ofNullable(this.map.get(group)).orElse(Collections.emptyList());
    }

    public List<DrawerItem> childrenOfGroupAt(
            int groupPosition) {

        // groupPosition must be below count(); otherwise the list throws
        // IndexOutOfBoundsException.
        return childrenOf(ElementAt(groupPosition));
    }

    public int count() {
        return this.sortedElements.size();
    }

    //----------------------------------------------
    // Factory.
    //----------------------------------------------

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final List<DrawerItem> sortedElements = new ArrayList<>();

        /**
         * Compares items by their index in sortedElements. That lookup goes by identity, since
         * DrawerItem does not override equals, and an item absent from the list gets -1 and sorts
         * before every key. Inserting at a position shifts later indices but keeps their relative
         * order, so keys already in the map stay correctly ordered.
         */
        private final Comparator<DrawerItem> comparator = (first, second) -> Objects.compareInt(
                sortedElements.indexOf(first),
                sortedElements.indexOf(second));

        private final TreeMap<DrawerItem, List<DrawerItem>> map = new TreeMap<>(comparator);
        private boolean showCinemaLogo;
        private String caption;

        Builder() {
        }

        public Builder showCinemaLogo(
                boolean showCinemaLogo) {

            this.showCinemaLogo = showCinemaLogo;
            return this;
        }

        public Builder setHeaderCaption(
                String caption) {
            this.caption = caption;
            return this;
        }

        public Builder addGroup(
                DrawerItem groupItem,
                List<DrawerItem> children) {

            addGroup(sortedElements.size(), groupItem, children);
            return this;
        }

        public Builder addGroup(
                int index,
                DrawerItem groupItem,
                List<DrawerItem> children) {

            // Indices past the end are clamped so the entry is appended. For example, index 10 on
            // a three-element list inserts at 3. A negative index is passed through to the list's
            // add, which throws.
            index = getNextLocation(index);
            this.sortedElements.add(index, groupItem);
            // The group has to be in sortedElements before put, because the comparator finds its
            // position there.
            this.map.put(groupItem, children);
            return this;
        }

        public Builder addItem(
                DrawerItem item) {

            addItem(sortedElements.size(), item);
            return this;
        }

        public Builder addItem(
                int index,
                DrawerItem item) {

            index = getNextLocation(index);
            this.sortedElements.add(index, item);
            return this;
        }

        public DrawerContents build() {
            return new DrawerContents(
                    this.sortedElements,
                    this.map,
                    this.showCinemaLogo,
                    this.caption);
        }

        private int getNextLocation(
                int i) {

            return Math.min(i, sortedElements.size());
        }
    }
}
