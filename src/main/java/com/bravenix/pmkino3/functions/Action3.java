/*
 * Callback that takes three typed values and returns nothing.
 */
package com.bravenix.pmkino3.functions;

public interface Action3<T1, T2, T3> {
    void call(T1 value1, T2 value2, T3 value3);
}
