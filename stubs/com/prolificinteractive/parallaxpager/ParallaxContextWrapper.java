/*
 * Stand-in for ParallaxPager's ParallaxContextWrapper (com.prolificinteractive:parallaxpager is not served): the
 * activity's base context, carrying the OnViewCreatedListeners. A ParallaxContainer finds it among its context's base
 * contexts and passes every view it inflates for its pages through the listeners.
 */
package com.prolificinteractive.parallaxpager;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Unlike the library's wrapper, this one does not swap in its own LayoutInflater through
 * getSystemService.
 */
public class ParallaxContextWrapper extends ContextWrapper {

    private final OnViewCreatedListener[] listeners;

    public ParallaxContextWrapper(Context base, OnViewCreatedListener... listeners) {
        super(base);
        this.listeners = listeners;
    }

    OnViewCreatedListener[] getListeners() {
        return listeners;
    }

    /** The wrapper behind the context, or null. */
    static ParallaxContextWrapper find(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof ParallaxContextWrapper) {
                return (ParallaxContextWrapper) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
