/*
 * Turns a Retrofit response or a thrown error into one of three results: ApiEmptyResponse,
 * ApiSuccessResponse carrying the body and the "link" header, or ApiErrorResponse carrying a
 * message and a code. The single static Companion instance holds both create methods.
 * LiveDataCallAdapter calls the Response form from onResponse and the Throwable form from
 * onFailure.
 */
package me.evtelor.app.data.network;

import java.io.IOException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Response;

@SuppressWarnings("unused") // T is used in extending classes
public abstract class ApiResponse<T> {

    public static final Companion Companion = new Companion(null);

    private ApiResponse() {
    }

    /**
     * Subclasses reach the private constructor through this one; ApiEmptyResponse passes null, and
     * the marker is never read.
     */
    public ApiResponse(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Companion {
        private Companion() {
        }

        public final <T> ApiResponse<T> create(Response<T> response) {
            Intrinsics.checkNotNullParameter(response, "response");
            if (response.isSuccessful()) {
                T body = response.body();
                // A success with a null body or status 204 counts as empty; otherwise the body is
                // kept along with the "link" header, which is null when the header is absent.
                return ((body == null) || (response.code() == 204)) ? new ApiEmptyResponse<>() :
                        new ApiSuccessResponse<T>(body, response.headers().get("link"));

            } else {
                ResponseBody errorBody = response.errorBody();
                String msg;
                try {
                    msg = errorBody == null ? null : errorBody.string();
                } catch (IOException e) {
                    // If reading the error body fails, the result is reported like a network
                    // failure, so it carries code 1001 instead of the HTTP status.
                    return create(e);
                }
                // An empty or absent error body falls back to response.message(), and then to "unknown
                // error". Either way the code passed on is response.code().
                boolean isEmpty = (msg == null) || (msg.length() == 0);
                String errorMsg = isEmpty ? response.message() : msg;
                return new ApiErrorResponse<T>(errorMsg == null ? "unknown error" : errorMsg,
                        response.code());
            }
        }

        public final <T> ApiErrorResponse<T> create(Throwable error) {
            Intrinsics.checkNotNullParameter(error, "error");
            String localizedMessage;
            // An IOException, including the "No Internet" one thrown by NetworkBuilder's header
            // interceptor, maps to code 1001; any other Throwable maps to 1000.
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

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
