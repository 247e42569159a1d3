package com.bravenix.androidserviceloader;

import android.content.Context;

import java.util.ServiceLoader;

/**
 * Finds the plug-ins of a service: the classes named in the class-path resource
 * {@code META-INF/services/<service class name>} (see {@link ServiceLoader}), made with their
 * no-argument constructors.
 */
public final class AndroidServiceLoader {

    /**
     * Used statically only. Each load call makes a new ServiceLoader, so its plug-ins are made
     * anew.
     */
    private AndroidServiceLoader() {
    }

    /**
     * @param service the interface or class the plug-ins implement
     * @param context a context of the app
     * @return the plug-ins, made one by one as the iteration reaches them
     */
    public static <T> Iterable<T> load(Class<T> service, Context context) {
        // the service's class loader is the app's (on Android and under Robolectric alike)
        return ServiceLoader.load(service, service.getClassLoader());
    }
}
