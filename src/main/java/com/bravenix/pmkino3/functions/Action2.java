/*
 * Callback that takes two typed values and returns nothing.
 */
package com.bravenix.pmkino3.functions;

public interface Action2<T1, T2> {
    void call(T1 value1, T2 value2);
}
