/*
 * Tells Retrofit which service methods LiveDataCallAdapter handles: only return types of the form
 * LiveData<ApiResponse<Body>>, from which it extracts Body.
 */
package me.evtelor.app.data.network;

import androidx.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 *
 * A Retrofit call adapter factory that converts the call into a LiveData of ApiResponse.
 * */
public final class LiveDataCallAdapterFactory extends CallAdapter.Factory {


  @Override
  public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
    Intrinsics.checkNotNullParameter(returnType, "returnType");
    Intrinsics.checkNotNullParameter(annotations, "annotations");
    Intrinsics.checkNotNullParameter(retrofit, "retrofit");
    if (!Intrinsics.areEqual(getRawType(returnType), LiveData.class)) {
      // Returning null lets Retrofit try the next registered factory, which NetworkBuilder sets up
      // as the RxJava2 one.
      return null;
    } else {
      // The first type argument of LiveData, for example ApiResponse<User>.
      Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
      Class rawObservableType = getRawType(observableType);
      // Example: LiveData<User> fails here, LiveData<ApiResponse> fails at the next check, and
      // LiveData<ApiResponse<User>> yields User as bodyType.
      if (!Intrinsics.areEqual(rawObservableType, ApiResponse.class)) {
        throw new IllegalArgumentException("type must be a resource");
      } else if (!(observableType instanceof ParameterizedType)) {
        throw new IllegalArgumentException("resource must be parameterized");
      } else {
        Type bodyType = getParameterUpperBound(0, (ParameterizedType) observableType);
        Intrinsics.checkNotNullExpressionValue(bodyType, "bodyType");
        return (CallAdapter<?, ?>) (new LiveDataCallAdapter(bodyType));
      }
    }
  }
}
