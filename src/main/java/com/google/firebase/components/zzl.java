/*
 * Wraps another ComponentContainer and lets provider requests through only for dependency classes
 * whose zzp() returned false. The constructor sorts each dependency's zzn() class by that flag
 * into one of two sets. getProvider then checks the requested class against the kept set before
 * delegating, so any class outside it fails fast rather than reaching the wrapped container.
 */
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class zzl implements ComponentContainer {
    private final Set<Class<?>> allowedClasses;
    private final ComponentContainer delegate;

    /**
     * Duplicates collapse because both collections are hash sets, and an empty dependency iterable
     * leaves the allowed set empty.
     */
    public zzl(Iterable<Dependency> dependencies, ComponentContainer container) {
        super();

        Set<Class<?>> skipped = new HashSet<>();
        Set<Class<?>> allowed = new HashSet<>();
        Iterator<Dependency> iterator = dependencies.iterator();
        while(iterator.hasNext()) {
            Dependency dependency = iterator.next();
            boolean flagged = dependency.zzp();
            Class<?> dependencyClass = dependency.zzn();
            if(flagged) {
                skipped.add(dependencyClass);
            } else {
                allowed.add(dependencyClass);
            }
        }

        Collections.unmodifiableSet(skipped);
        this.allowedClasses = Collections.unmodifiableSet(allowed);
        this.delegate = container;
    }

    @Override
    public final <T> Provider<T> getProvider(Class<T> requested) {
        // For example, a class that only appears with zzp() true never enters allowedClasses, so
        // requesting it throws here.
        if(!this.allowedClasses.contains(requested)) {
            throw new IllegalArgumentException(String.format("Requesting Provider<%s> is not allowed.", requested));
        }

        return this.delegate.getProvider(requested);
    }
}
