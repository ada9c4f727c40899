package me.evtelor.app.data.network;

import androidx.lifecycle.LiveData;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import p.k.b.g_2;

import v.d;
import v.e;
import v.f;
import v.w_2;

/**
 *
 * A Retrofit adapter that converts the Call into a LiveData of ApiResponse.
 * @param <R> the response body type
 */
public final class LiveDataCallAdapter<R> implements e<R, LiveData<ApiResponse<R>>>{

    /**
     * This is the body type R reported by responseType(), not the LiveData wrapper type.
     */
    private final Type responseType;

    public LiveDataCallAdapter(Type responseType) {
        g_2.e(responseType, "responseType");
        this.responseType = responseType;
    }

    @Override
    public Type responseType() {
        return (Type) this.responseType;
    }

    @Override
    public LiveData<ApiResponse<R>> adapt(final d<R> call) {
        g_2.e(call, "call");
        // Each adapt call gets its own LiveData, and that LiveData invokes call.O at most once.
        return (LiveData) new LiveData<ApiResponse<R>>() {
            private AtomicBoolean started;

            @Override
            public void onActive() {
                super.onActive();
                // onActive runs each time an observer becomes active. The compareAndSet lets only
                // the first activation start the call. Later observers then receive the last
                // posted value instead of a new request.
                if (this.started.compareAndSet(false, true)) {
                    call.O(new f<R>() {
                        @Override
                        public void onResponse(d<R> call,
                                               w_2<R> response) {
                            g_2.e(call, "call");
                            g_2.e(response, "response");
                            ApiResponse<R> apiResponse = ApiResponse.Companion.create(response);
                            // The callbacks may arrive on any thread, and postValue can be called
                            // from any thread, unlike setValue.
                            postValue(apiResponse);
                        }

                        @Override
                        public void onFailure(d<R> call,
                                              Throwable throwable) {
                            g_2.e(call, "call");
                            g_2.e(throwable, "throwable");
                            ApiResponse<R> apiResponse = ApiResponse.Companion.create(throwable);
                            postValue(apiResponse);
                        }
                    });
                }
            }

            {
                // Initialised in an instance block because an anonymous class has no constructor.
                this.started = new AtomicBoolean(false);
            }
        };
    }

}
