/*
 * Stand-in for Postman's CollectionBundler (com.workday:postman is not served): a collection of strings, integers,
 * char sequences or parcelables stored in a Bundle under one key.
 */
package com.workday.postman.parceler;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;

public final class CollectionBundler {

    private CollectionBundler() {
    }

    @SuppressWarnings("unchecked")
    public static <T> void writeCollectionToBundle(Collection<T> collection, Bundle bundle, Class<T> itemType, String key) {
        if (String.class.equals(itemType)) {
            bundle.putStringArrayList(key, new ArrayList<>((Collection<String>) collection));
        } else if (Integer.class.equals(itemType)) {
            bundle.putIntegerArrayList(key, new ArrayList<>((Collection<Integer>) collection));
        } else if (CharSequence.class.isAssignableFrom(itemType)) {
            bundle.putCharSequenceArrayList(key, new ArrayList<>((Collection<CharSequence>) collection));
        } else if (Parcelable.class.isAssignableFrom(itemType)) {
            bundle.putParcelableArrayList(key, new ArrayList<>((Collection<Parcelable>) collection));
        } else {
            throw new IllegalArgumentException("Cannot bundle a collection of " + itemType.getName());
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> void readCollectionFromBundle(Collection<T> collection, Bundle bundle, Class<T> itemType, String key) {
        ArrayList<?> items;
        if (String.class.equals(itemType)) {
            items = bundle.getStringArrayList(key);
        } else if (Integer.class.equals(itemType)) {
            items = bundle.getIntegerArrayList(key);
        } else if (CharSequence.class.isAssignableFrom(itemType)) {
            items = bundle.getCharSequenceArrayList(key);
        } else {
            bundle.setClassLoader(itemType.getClassLoader());
            items = bundle.getParcelableArrayList(key);
        }
        if (items != null) {
            collection.addAll((Collection<T>) items);
        }
    }
}
