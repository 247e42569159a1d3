/*
 * Callback that takes no arguments and returns nothing, run through call().
 */
package com.bravenix.pmkino3.functions;

public interface Action0 {
    void call();
}
