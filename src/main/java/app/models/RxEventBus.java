/*
 * Process-wide event bus. post pushes any non-null object into one static PublishSubject, and
 * eventsOfType returns an Observable of only the events of a given class. A PublishSubject does
 * not replay, so subscribers see only events posted after they subscribe.
 */
package app.models;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.subjects.PublishSubject;


/** A simple event bus using RxJava. */
public final class RxEventBus {
  public static final RxEventBus INSTANCE = null;

  /**
   * Shared by all callers and created once when the class loads.
   */
  public static final PublishSubject<Object> bus;

  static {
    PublishSubject<Object> create = PublishSubject.create();
    Intrinsics.checkNotNullExpressionValue(create, "create<Any>()");
    bus = create;
  }

  public static final <T> Observable<T> eventsOfType(Class<T> eventType) {
    Intrinsics.checkNotNullParameter(eventType, "eventType");
    PublishSubject source = bus;
    // Keeps only events of the given type, then casts them to it.
    Observable<T> events = source.ofType(eventType);
    Intrinsics.checkNotNullExpressionValue(events, "publisher.ofType(eventType)");
    return events;
  }

  public static final void post(Object event) {
    Intrinsics.checkNotNullParameter(event, "event");
    bus.onNext(event);
  }
}
