/*
 * Single-method predicate that each filter class in this package implements for its element type.
 */
package com.bravenix.pmkino3.models.filter;

public interface Filter<T> {

	boolean matches(T element);
}
