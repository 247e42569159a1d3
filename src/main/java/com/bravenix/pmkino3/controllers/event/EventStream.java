/*
 * Publish-subscribe bus for app events. emit pushes an Event into a PublishProcessor, and each
 * subscriber to all or only receives just the events emitted after it subscribed. The only
 * overloads narrow that single stream by event type.
 */
package com.bravenix.pmkino3.controllers.event;

import com.bravenix.pmkino3.models.event.Event;
import com.bravenix.util.PMUtil;

import io.reactivex.Observable;
import io.reactivex.processors.PublishProcessor;

public final class EventStream {

    private final PublishProcessor<Event> stream = PublishProcessor.create();

    public Observable<Event> all() {
        return stream.toObservable();
    }

    @SuppressWarnings({"unchecked"})
    public <T extends Event> Observable<T> only(Class<T> eventClass) {
        // The unchecked cast holds because isInstance lets through only eventClass and its
        // subclasses.
        return (Observable<T>) all().filter(eventClass::isInstance);
    }

    @SafeVarargs
    public final Observable<Event> only(Class<? extends Event>... eventClasses) {
        // Matching goes through PMUtil.arrayContains on the event's runtime class rather than
        // isInstance, so it may treat subclasses differently from the single-class overload.
        return all().filter(event -> PMUtil.arrayContains(eventClasses, event.getClass()));
    }

    public void emit(Event event) {
        stream.onNext(event);
    }
}
