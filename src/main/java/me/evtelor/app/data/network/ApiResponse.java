package me.evtelor.app.data.network;

import java.io.IOException;

import p.k.b.e;
import p.k.b.g_2;

import s.h0;

import v.w_2;

@SuppressWarnings("unused") // T is used in extending classes
public abstract class ApiResponse<T> {

    /**
     * Shared factory instance. The null argument only selects the public constructor.
     */
    public static final Companion Companion = new Companion(null);

    private ApiResponse() {
    }

    /**
     * The marker is ignored. Subclasses outside this file call this constructor because the
     * no-argument one is private.
     */
    public ApiResponse(e marker) {
        this();
    }

    public static final class Companion {
        private Companion() {
        }

        public final <T> ApiResponse<T> create(w_2<T> response) {
            g_2.e(response, "response");
            if (response.a()) {
                T body = response.b;
                // A missing body and a 204 both become ApiEmptyResponse. Otherwise the body
                // travels with the value looked up under "link".
                return ((body == null) || (response.a.q == 204)) ? new ApiEmptyResponse<>() :
                        new ApiSuccessResponse<T>(body, response.a.s_3.d("link"));

            } else {
                h0 errorBody = response.c;
                String msg = errorBody == null ? null : errorBody.h();
                // An empty or absent error body falls back to response.a.p_3, and then to "unknown
                // error". Either way the code passed on is response.a.q.
                boolean isEmpty = (msg == null) || (msg.length() == 0);
                String errorMsg = isEmpty ? response.a.p_3 : msg;
                return new ApiErrorResponse<T>(errorMsg == null ? "unknown error" : errorMsg,
                        response.a.q);
            }
        }

        /**
         * Failures that produced no response get codes above any HTTP status. An IOException gets
         * 1001, defaulting to "No Internet". Anything else gets 1000, defaulting to "unknown
         * error".
         */
        public final <T> ApiErrorResponse<T> create(Throwable error) {
            g_2.e(error, "error");
            String localizedMessage;
            if (error instanceof IOException) {
                localizedMessage = error.getMessage();
                if (localizedMessage == null) {
                    localizedMessage = "No Internet";
                }
                return new ApiErrorResponse<T>(localizedMessage, 1001);
            }
            String message = error.getMessage();
            if (message == null) {
                message = "unknown error";
            }
            return new ApiErrorResponse<T>(message, 1000);

        }

        public Companion(e marker) {
            this();
        }
    }

}
