/*
 * Stand-in for Postman's MapBundler (com.workday:postman is not served): a map stored in a Bundle as two lists,
 * "<key>$$map_keys" and "<key>$$map_values".
 */
package com.workday.postman.parceler;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class MapBundler {

    private MapBundler() {
    }

    public static <K, V> void writeMapToBundle(Map<K, V> map, Bundle bundle, Class<K> keyType, Class<V> valueType, String key) {
        CollectionBundler.writeCollectionToBundle(new ArrayList<>(map.keySet()), bundle, keyType, key + "$$map_keys");
        CollectionBundler.writeCollectionToBundle(new ArrayList<>(map.values()), bundle, valueType, key + "$$map_values");
    }

    public static <K, V> void readMapFromBundle(Map<K, V> map, Bundle bundle, Class<K> keyType, Class<V> valueType, String key) {
        List<K> keys = new ArrayList<>();
        List<V> values = new ArrayList<>();
        CollectionBundler.readCollectionFromBundle(keys, bundle, keyType, key + "$$map_keys");
        CollectionBundler.readCollectionFromBundle(values, bundle, valueType, key + "$$map_values");
        Iterator<V> value = values.iterator();
        for (K k : keys) {
            map.put(k, value.next());
        }
    }
}
