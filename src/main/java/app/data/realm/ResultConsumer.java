/*
 * Callback that receives a value together with a Subscription in one call.
 */
package app.data.realm;

public interface ResultConsumer<T> {
    void accept(T t, Subscription subscription);
}
