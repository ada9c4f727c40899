/*
 * Adapts each Retrofit Call into a LiveData that enqueues the call the first time it gains an
 * active observer and posts a single ApiResponse built from the outcome. HTTP responses of any
 * status go through ApiResponse.Companion.create(Response), and transport failures go through
 * create(Throwable), so observers receive an error value instead of an exception.
 */
package me.evtelor.app.data.network;

import androidx.lifecycle.LiveData;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;

/**
 *
 * A Retrofit adapter that converts the Call into a LiveData of ApiResponse.
 * @param <R> the response body type
 */
public final class LiveDataCallAdapter<R> implements CallAdapter<R, LiveData<ApiResponse<R>>>{

    /**
     * The body type, already unwrapped from LiveData<ApiResponse<...>> by
     * LiveDataCallAdapterFactory; Retrofit uses it to pick the converter for the body.
     */
    private final Type responseType;

    public LiveDataCallAdapter(Type responseType) {
        Intrinsics.checkNotNullParameter(responseType, "responseType");
        this.responseType = responseType;
    }

    @Override
    public Type responseType() {
        return (Type) this.responseType;
    }

    @Override
    public LiveData<ApiResponse<R>> adapt(final Call<R> call) {
        Intrinsics.checkNotNullParameter(call, "call");
        // Each adapt call gets its own LiveData, and that LiveData invokes call.enqueue at most once.
        return (LiveData) new LiveData<ApiResponse<R>>() {
            private AtomicBoolean started;

            @Override
            public void onActive() {
                super.onActive();
                // onActive fires again whenever observers return after all of them had gone. The
                // compareAndSet lets only the first activation enqueue, so the request is sent
                // once and later observers get the stored value.
                if (this.started.compareAndSet(false, true)) {
                    call.enqueue(new Callback<R>() {
                        @Override
                        public void onResponse(Call<R> call,
                                               Response<R> response) {
                            Intrinsics.checkNotNullParameter(call, "call");
                            Intrinsics.checkNotNullParameter(response, "response");
                            ApiResponse<R> apiResponse = ApiResponse.Companion.create(response);
                            // postValue can be called from any thread and delivers the value on
                            // the main thread.
                            postValue(apiResponse);
                        }

                        @Override
                        public void onFailure(Call<R> call,
                                              Throwable throwable) {
                            Intrinsics.checkNotNullParameter(call, "call");
                            Intrinsics.checkNotNullParameter(throwable, "throwable");
                            ApiResponse<R> apiResponse = ApiResponse.Companion.create(throwable);
                            postValue(apiResponse);
                        }
                    });
                }
            }

            {
                this.started = new AtomicBoolean(false);
            }
        };
    }

}
