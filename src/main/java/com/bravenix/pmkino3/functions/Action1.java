/*
 * Callback that takes one typed value and returns nothing.
 */
package com.bravenix.pmkino3.functions;

public interface Action1<T> {
    void call(T value);
}
