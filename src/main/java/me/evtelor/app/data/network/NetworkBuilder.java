package me.evtelor.app.data.network;

import io.realm.Realm;
import android.os.Build;
import android.provider.Settings;

import app.chat.store.UserDetailsRepository;
import app.models.FlagWrapper;
import app.models.NetworkConfig;
import app.socket.NetworkChecker;
import app.ble.scan.ViewUtils;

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

import k.h.d.h;

import kotlin.collections.EmptySet;

import me.evtelor.app.EvtelorApplication;

import p.c;
import p.k.b.g_2;

import s.a0;
import s.b0;
import s.g0;
import s.n0.b;
import s.w_2;

import u.e.d.a;

import v.e;
import v.i_2;
import v.p_2;
import v.t_2;
import v.x;
import v.y;

/**
 * Everything is built in the static initializer. A bad base URL or a generic service interface
 * therefore fails as ExceptionInInitializerError on first use of this class.
 */
public final class NetworkBuilder {

    public static final NetworkBuilder INSTANCE = new NetworkBuilder();
    private static final c errorInterceptorDelegate;
    private static final c tokenAuthenticatorDelegate;
    private static final NetworkService apiService;

    private NetworkBuilder() {
    }

    private final y getRetrofit() {
        g_2.e(b.a, "logger");
        EmptySet emptySet = EmptySet.m;
        a0.a clientBuilder = new a0.a();
        TimeUnit timeout = TimeUnit.SECONDS;
        g_2.e(timeout, "unit");
        // 60 seconds becomes 60000 milliseconds.
        Long timeout2 = TimeUnit.MILLISECONDS.convert(60, timeout);
        clientBuilder.y = s.m0.c.b("timeout", timeout2, TimeUnit.MILLISECONDS);

        TokenAuthenticator externalAuthenticator = getTokenAuthenticator();
        g_2.e(externalAuthenticator, "authenticator");
        clientBuilder.g = externalAuthenticator;

        ErrorInterceptor loggingInterceptor = getErrorInterceptor();
        g_2.e(loggingInterceptor, "interceptor");
        // ErrorInterceptor is added before the request interceptor below. It therefore wraps that
        // interceptor and sees responses to the rewritten requests.
        clientBuilder.c_3.add(loggingInterceptor);

        clientBuilder.c_3.add(new s.x() {
            @Override
            public g0 intercept(s.x.a chain) {
                g_2.e(chain, "chain");
                // When offline, no request goes out. FlagWrapper(false) is posted and an
                // IOException("No Internet") is thrown, which ApiResponse maps to code 1001.
                if (NetworkChecker.INSTANCE.isNetworkConnected()) {
                    w.a.a.a_4.c("URL : " + chain.h().b.b());
                    Realm localDB = Realm.getDefaultInstance();
                    g_2.d(localDB, "localDB");
                    UserDetailsRepository userDetailsRepository =
                            ViewUtils.getUserDetailsRepository(localDB);

                    String sessionToken = userDetailsRepository.getAccessToken();
                    // The token is already read into a String, so closing localDB here does not
                    // affect it.
                    localDB.close();

                    w.a.a.a_4.f("RequestInterceptor");
                    w.a.a.a_4.c("Token : " + chain.h().b("url_intercept_option") + ' ');

                    // The value "2" sends the request untouched. Any other non-null value adds the
                    // device details but no Authorization. An absent value adds both.
                    if (g_2.a(chain.h().b("url_intercept_option"), "2")) {
                        return chain.a(chain.h());
                    } else if (chain.h().b("url_intercept_option") != null) {
                        b0.a newRequest = addDeviceDetailsInHeader(chain);
                        return chain.a(newRequest
                                .a());
                    }
                    // With no stored token, the original request goes out with neither device
                    // details nor Authorization.
                    b0 newRequest = sessionToken == null ? null : NetworkBuilder.INSTANCE.addDeviceDetailsInHeader(chain)
                            .b("Authorization", sessionToken)
                            .a();
                    return chain.a(newRequest == null ? chain.h() : newRequest);

                } else {
                    u.a.a.c.b().f(new FlagWrapper(false));
                    w.a.a.a_4.c("No internet exception");
                    // sneakyThrow lets the checked IOException escape intercept, which declares no
                    // exceptions.
                    throw sneakyThrow(new IOException("No Internet"));
                }
            }

        });

        a0 okHttpClient = new a0(clientBuilder);

        t_2 platform = t_2.a;
        ArrayList converterFactories = new ArrayList();
        ArrayList adapterFactories = new ArrayList();
        String baseUrl = NetworkConfig.httpsBaseUrl;
        Objects.requireNonNull(baseUrl, "baseUrl == null");
        g_2.e(baseUrl, "$this$toHttpUrl");
        w_2.a urlBuilder = new w_2.a();
        urlBuilder.d((w_2) null, baseUrl);
        w_2 baseUrl2 = urlBuilder.a();
        List pathSegments = baseUrl2.i;
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl2);
        } else {
            h gson = new h();
            converterFactories.add(new v.e0.a.a(gson));

            // This factory is listed first, so it claims LiveData return types before v.d0.a.g_2
            // is consulted.
            adapterFactories.add(new LiveDataCallAdapterFactory());
            adapterFactories.add(new v.d0.a.g_2(null, false));
            Executor executor1 = platform.a();
            ArrayList adapterFactoriesCopy = new ArrayList(adapterFactories);

            i_2 executorFactory = new i_2(executor1);
            // Platform factories go after the custom ones, so the custom ones take precedence.
            adapterFactoriesCopy.addAll(platform.b ? Arrays.asList((e.a) v.g_2.a_4, (e.a) executorFactory) : Collections.singletonList(executorFactory));
            ArrayList converters = new ArrayList(1 + converterFactories.size() + (platform.b ? 1 : 0));
            converters.add(new v.c());
            converters.addAll(converterFactories);
            converters.addAll(platform.b ? Collections.singletonList(p_2.a) : Collections.emptyList());
            y retrofit = new y(okHttpClient, baseUrl2, (List) Collections.unmodifiableList(converters), (List) Collections.unmodifiableList(adapterFactoriesCopy), executor1, false);
            g_2.d(retrofit, "Builder()\n            .b…e())\n            .build()");
            return retrofit;
        }
    }

    /**
     * Adds fixed app version "1.0.1" and build "4", a device type of the form
     * "ANDROID:<manufacturer> <model> <sdk>", and android_id. String.valueOf turns a null id into
     * "null".
     */
    final b0.a addDeviceDetailsInHeader(s.x.a chain) {
        b0 request = chain.h();
        Objects.requireNonNull(request);
        return new b0.a(request).b("x-appVersion", "1.0.1")
                .b("x-buildVersion", "4")
                .b("x-deviceType", "ANDROID:" + Build.MANUFACTURER + ' ' + Build.MODEL + ' ' + Build.VERSION.SDK_INT)
                .b("x-deviceId", String.valueOf(Settings.Secure.getString(EvtelorApplication.Companion.getInstance().getContentResolver(), "android_id")));
    }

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

        // Both must be assigned before getRetrofit runs below, because it reads them through the
        // getters.
        errorInterceptorDelegate = a.b(ErrorInterceptor.class, null,
                null, 6);
        tokenAuthenticatorDelegate = a.b(TokenAuthenticator.class, null,
                null, 6);
        y retrofit = INSTANCE.getRetrofit();
        Objects.requireNonNull(retrofit);
        if (!NetworkService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // the service interface and its super interfaces may not declare type parameters
        ArrayDeque<Class<?>> deque = new ArrayDeque<>(1);
        deque.add(NetworkService.class);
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
        if (retrofit.f) {
            t_2 platform = t_2.a;
            for (Method method : NetworkService.class.getDeclaredMethods()) {
                if (!(platform.b && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.b(method);
                }
            }
        }
        // Every NetworkService call is dispatched through this proxy.
        Object service = Proxy.newProxyInstance(NetworkService.class.getClassLoader(), new Class[]{NetworkService.class},
                new x(retrofit, NetworkService.class));
        apiService = (NetworkService) service;

    }
}
