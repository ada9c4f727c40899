package me.evtelor.app.data.network;

import androidx.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import p.k.b.g_2;

import v.e;
import v.y;

/**
 *
 * A Retrofit call adapter factory that converts the call into a LiveData of ApiResponse.
 * */
public final class LiveDataCallAdapterFactory extends e.a {


  /**
   * Only LiveData return types are handled. Returning null for the rest lets other factories try
   * them.
   */
  @Override
  public e<?, ?> get(Type returnType, Annotation[] annotations, y retrofit) {
    g_2.e(returnType, "returnType");
    g_2.e(annotations, "annotations");
    g_2.e(retrofit, "retrofit");
    if (!g_2.a(getRawType(returnType), LiveData.class)) {
      return null;
    } else {
      // The cast assumes the return type is parameterized. A raw LiveData fails here with
      // ClassCastException.
      Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
      Class rawObservableType = getRawType(observableType);
      // LiveData of anything but ApiResponse is rejected outright rather than passed on.
      if (!g_2.a(rawObservableType, ApiResponse.class)) {
        throw new IllegalArgumentException("type must be a resource");
      } else if (!(observableType instanceof ParameterizedType)) {
        throw new IllegalArgumentException("resource must be parameterized");
      } else {
        // For example, LiveData<ApiResponse<User>> gives a bodyType of User.
        Type bodyType = getParameterUpperBound(0, (ParameterizedType) observableType);
        g_2.d(bodyType, "bodyType");
        return (e<?, ?>) (new LiveDataCallAdapter(bodyType));
      }
    }
  }
}
