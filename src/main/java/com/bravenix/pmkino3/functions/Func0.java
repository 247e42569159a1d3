/*
 * Function with no arguments that produces a result of type R.
 */
package com.bravenix.pmkino3.functions;

public interface Func0<R> {
    R call();
}
