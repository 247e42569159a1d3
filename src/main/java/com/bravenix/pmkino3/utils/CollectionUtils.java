package com.bravenix.pmkino3.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Collection utilities.
 */
@SuppressWarnings("unused")
public class CollectionUtils {

    /**
     * Returns <tt>true</tt> when the values of the two supplied {@link Map}s
     * are equal.
     *
     * @param map1 First map.
     * @param map2 Second map.
     * @param <T>  Type of data.
     * @return <tt>true</tt> when the values of the two supplied {@link Map}s
     * are equal.
     */
    public static <T extends Comparable> boolean valuesEquals(Map<String, T> map1,
                                                              Map<String, T> map2) {
        // Keys are ignored and order does not matter, but duplicate counts do. {a=1, b=2} equals
        // {x=2, y=1}, but {a=1, b=1} does not equal {x=1}. Values must be non-null for the
        // natural-order sort.
        List<T> list1 = new ArrayList<>(map1.values());
        List<T> list2 = new ArrayList<>(map2.values());
        Collections.sort(list1);
        Collections.sort(list2);
        return list1.equals(list2);
    }
}
