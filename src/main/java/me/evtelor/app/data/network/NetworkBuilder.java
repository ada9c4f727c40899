/*
 * Builds the single Retrofit-backed NetworkService once, when the class is initialised. The static
 * block resolves the error interceptor and the token authenticator from Koin. It then assembles an
 * OkHttp client whose interceptor adds device headers and the stored access token, or fails fast
 * when the device is offline. Finally it checks the service interface before creating its proxy.
 * Responses flow back through the error interceptor, and service methods returning LiveData
 * receive ApiResponse values through LiveDataCallAdapterFactory.
 */
package me.evtelor.app.data.network;

import io.realm.Realm;
import android.os.Build;
import android.provider.Settings;

import app.chat.store.UserDetailsRepository;
import app.models.FlagWrapper;
import app.models.NetworkConfig;
import app.socket.NetworkChecker;
import app.ble.scan.ViewUtils;

import com.google.gson.Gson;


import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;


import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.koin.java.KoinJavaComponent;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import timber.log.Timber;

public final class NetworkBuilder {

    /**
     * Created before the static block runs, which is why the block can call
     * INSTANCE.getRetrofit().
     */
    public static final NetworkBuilder INSTANCE = new NetworkBuilder();
    private static final Lazy errorInterceptorDelegate;
    private static final Lazy tokenAuthenticatorDelegate;
    private static final NetworkService apiService;

    private NetworkBuilder() {
    }

    private final Retrofit getRetrofit() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        TimeUnit timeout = TimeUnit.SECONDS;
        // 60 seconds becomes 60000 ms. Only the connect timeout is changed; read and write
        // timeouts keep OkHttp's defaults.
        Long timeout2 = TimeUnit.MILLISECONDS.convert(60, timeout);
        clientBuilder.connectTimeout(timeout2, TimeUnit.MILLISECONDS);

        TokenAuthenticator externalAuthenticator = getTokenAuthenticator();
        clientBuilder.authenticator(externalAuthenticator);

        ErrorInterceptor loggingInterceptor = getErrorInterceptor();
        // Added first, so the error interceptor is outermost: it sees the response only after the
        // header interceptor below has run.
        clientBuilder.addInterceptor(loggingInterceptor);

        clientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Intrinsics.checkNotNullParameter(chain, "chain");
                if (NetworkChecker.INSTANCE.isNetworkConnected()) {
                    Timber.d("URL : " + chain.request().url().encodedPath());
                    // Opened only to read the access token, and closed straight away.
                    Realm localDB = Realm.getDefaultInstance();
                    Intrinsics.checkNotNullExpressionValue(localDB, "localDB");
                    UserDetailsRepository userDetailsRepository =
                            ViewUtils.getUserDetailsRepository(localDB);

                    String sessionToken = userDetailsRepository.getAccessToken();
                    localDB.close();

                    Timber.tag("RequestInterceptor");
                    Timber.d("Token : " + chain.request().header("url_intercept_option") + ' ');

                    // url_intercept_option decides the headers. "2" sends the request untouched,
                    // and any other value adds device headers but no token. When the header is
                    // absent, device headers plus Authorization are added if a token is stored;
                    // otherwise the original request goes out unchanged.
                    if (Intrinsics.areEqual(chain.request().header("url_intercept_option"), "2")) {
                        return chain.proceed(chain.request());
                    } else if (chain.request().header("url_intercept_option") != null) {
                        Request.Builder newRequest = addDeviceDetailsInHeader(chain);
                        return chain.proceed(newRequest
                                .build());
                    }
                    // The token is sent exactly as stored, with no scheme prefix added.
                    Request newRequest = sessionToken == null ? null : NetworkBuilder.INSTANCE.addDeviceDetailsInHeader(chain)
                            .header("Authorization", sessionToken)
                            .build();
                    return chain.proceed(newRequest == null ? chain.request() : newRequest);

                } else {
                    // Offline requests never reach the network: FlagWrapper(false) is posted, and
                    // for a LiveData-returning call the IOException ends up in onFailure as
                    // ApiErrorResponse("No Internet", 1001).
                    EventBus.getDefault().post(new FlagWrapper(false));
                    Timber.d("No internet exception");
                    throw sneakyThrow(new IOException("No Internet"));
                }
            }

        });

        OkHttpClient okHttpClient = clientBuilder.build();

        String baseUrl = NetworkConfig.httpsBaseUrl;
        Objects.requireNonNull(baseUrl, "baseUrl == null");
        HttpUrl baseUrl2 = HttpUrl.get(baseUrl);
        List pathSegments = baseUrl2.pathSegments();
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl2);
        } else {
            Gson gson = new Gson();
            // Call adapter factories are tried in the order they were added, so LiveData return
            // types are claimed before the RxJava2 factory is asked.
            Retrofit retrofit = new Retrofit.Builder().client(okHttpClient).baseUrl(baseUrl2)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            return retrofit;
        }
    }

    final Request.Builder addDeviceDetailsInHeader(Interceptor.Chain chain) {
        Request request = chain.request();
        Objects.requireNonNull(request);
        // header() replaces any value already set under the same name, so repeated calls do not
        // duplicate headers. x-deviceType reads as "ANDROID:<manufacturer> <model> <SDK level>".
        // The device ID is looked up through the error interceptor's Context, and String.valueOf
        // turns a null ID into "null".
        return request.newBuilder().header("x-appVersion", "1.0.1")
                .header("x-buildVersion", "4")
                .header("x-deviceType", "ANDROID:" + Build.MANUFACTURER + ' ' + Build.MODEL + ' ' + Build.VERSION.SDK_INT)
                .header("x-deviceId", String.valueOf(Settings.Secure.getString(getErrorInterceptor().getActivity().getContentResolver(), "android_id")));
    }

    /**
     * Returns the proxy created once in the static block; every caller shares it.
     */
    public final NetworkService getApiService() {
        return apiService;
    }

    private final ErrorInterceptor getErrorInterceptor() {
        return (ErrorInterceptor) errorInterceptorDelegate.getValue();
    }

    private final TokenAuthenticator getTokenAuthenticator() {
        return (TokenAuthenticator) tokenAuthenticatorDelegate.getValue();
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {

        // Both delegates must be assigned before getRetrofit runs, because it reads them through
        // getErrorInterceptor and getTokenAuthenticator.
        errorInterceptorDelegate = KoinJavaComponent.inject(ErrorInterceptor.class);
        tokenAuthenticatorDelegate = KoinJavaComponent.inject(TokenAuthenticator.class);
        // An exception here or in the checks below fails class initialisation, so NetworkBuilder
        // cannot be used at all.
        Retrofit retrofit = INSTANCE.getRetrofit();
        Objects.requireNonNull(retrofit);
        if (!NetworkService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // the service interface and its super interfaces may not declare type parameters
        ArrayDeque<Class<?>> deque = new ArrayDeque<>(1);
        deque.add(NetworkService.class);
        // Breadth-first walk over NetworkService and every interface it extends. The first one
        // that declares type parameters throws, and the message names both that interface and
        // NetworkService.
        while (!deque.isEmpty()) {
            Class<?> candidate = deque.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                builder.append(candidate.getName());
                if (candidate != NetworkService.class) {
                    builder.append(" which is an interface of ");
                    builder.append(NetworkService.class.getName());
                }
                throw new IllegalArgumentException(builder.toString());
            }
            Collections.addAll(deque, candidate.getInterfaces());
        }
        Object service = retrofit.create(NetworkService.class);
        apiService = (NetworkService) service;

    }
}
