package me.evtelor.app.data.network;

/**
 * Response for HTTP 204 or a successful call without a body.
 */
public final class ApiEmptyResponse<T> extends ApiResponse<T> {
    public ApiEmptyResponse() {
        // ApiResponse ignores this marker argument, so passing null is fine.
        super(null);
    }
}
