package com.belsavo;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * App-wide event bus: what is posted reaches every subscriber of its type. Posting is safe from
 * any thread; subscribers choose their own thread with observeOn.
 */
public class RxBus {
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    private static class Instance {
        static RxBus rxBus = new RxBus();
    }

    public static RxBus getInstance() {
        return Instance.rxBus;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
