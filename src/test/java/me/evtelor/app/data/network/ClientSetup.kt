/*
 * Shared helpers for network tests. One starts the Backend and points the app's URLs at it. Others
 * call it directly over HTTP as another device would, and readyClient prepares Koin, Realm and
 * connectivity as the app's start does. A test calls startBackend before the application starts
 * and readyClient before using the shared client. It then uses settle or waitUntil, which idle the
 * main looper and sleep the test thread between rounds so background work can progress.
 */
package me.evtelor.app.data.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.lifecycle.LiveData
import app.data.prefs.SettingsPrefs
import app.socket.NetworkChecker
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.realm.Realm
import io.realm.RealmConfiguration
import me.evtelor.app.enum_.Status
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.fail
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.server.Backend
import java.time.Duration
import java.util.UUID

/** Runs the main looper until the resource leaves LOADING (the call and its saves run on other threads). */
@Suppress("UNCHECKED_CAST")
fun <T> settle(live: LiveData<*>): Resource<T> {
    var last: Resource<T>? = null
    // observeForever needs no lifecycle, and each new value replaces the last one, which the loop
    // reads after every idle.
    live.observeForever { last = it as Resource<T> }
    // Up to 500 rounds of an idle plus a 10 ms sleep give about five seconds before the test
    // fails.
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        // The non-local return leaves settle with the first resource that is not LOADING, whatever
        // its status, so error results are returned too.
        last?.let { if (it.status != Status.LOADING) return it }
        Thread.sleep(10)
    }
    fail("still loading: $last")
    // fail is a Java void method, so Kotlin needs this throw to give the function no normal end;
    // it is never reached.
    throw AssertionError()
}

/** Lets the main looper run, 100 ms of its clock at a time, until the check holds. */
fun waitUntil(what: String, check: () -> Boolean) {
    // 300 rounds each move the looper clock on by 100 ms, so the check gets 30 s of looper time
    // and about 3 s of real sleeps.
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (check()) return
        Thread.sleep(10)
    }
    throw AssertionError("never: $what")
}

/**
 * Starts the server stand-in on this machine and points the app's base URL at it, with [gifs] its
 * GIF search too. Called before the application starts, so that NetworkConfig first loads after
 * the URLs are set.
 */
fun startBackend(gifs: Boolean = false): Backend = Backend().also {
    val url = it.start(0)
    System.setProperty("evtelor.baseUrl", url)
    // With gifs set, the GIF search points at the same server, so no outside service is called.
    if (gifs) System.setProperty("evtelor.giphyUrl", url)
}

/** A call straight to the server stand-in, as another phone makes it; the answer's JSON, empty when it has none. */
fun serverCall(method: String, url: String, token: String? = null, body: String? = null): JsonObject {
    // A null body sends none; OkHttp rejects a body on GET and requires one on POST and PUT, so
    // callers pass body for those.
    val request = Request.Builder().url(url).method(method, body?.toRequestBody("application/json".toMediaType()))
    // The token is put into Authorization as given, with no scheme prefix added.
    token?.let { request.header("Authorization", it) }
    OkHttpClient().newCall(request.build()).execute().use { answer ->
        return answer.body!!.string().let { if (it.isEmpty()) JsonObject() else JsonParser.parseString(it).asJsonObject }
    }
}

/**
 * One photo put on the server by hand, as the app uploads it: a presigned URL for [kind]
 * ("profilePhoto" or "tiles"), the file, then the upload callback; the callback's answer.
 */
fun uploadPhoto(base: String, token: String, uid: String, kind: String): JsonObject {
    // The answer is read as data.<kind>[0].url, the presigned URL for the single file asked for.
    val url = serverCall("POST", base + "media/v1/urls", token, """{"$kind":["p.jpg"]}""")["data"].asJsonObject[kind].asJsonArray[0].asJsonObject["url"].asString
    // The PUT goes straight to the presigned URL with the uid header and 64 zero bytes as the
    // image. Only the call's completion matters, so the response is closed unread.
    OkHttpClient().newCall(Request.Builder().url(url).header("x-amz-meta-uid", uid)
        .put(ByteArray(64).toRequestBody("image/jpeg".toMediaType())).build()).execute().close()
    // tiles are sent as an array of URLs and profilePhoto as a single string: for example
    // {"tiles":["u"]} against {"profilePhoto":"u"}.
    val uploaded = if (kind == "tiles") """["$url"]""" else "\"$url\""
    return serverCall("POST", base + "media/v1/upload", token, """{"$kind":$uploaded}""")["data"].asJsonObject
}

/** A user who signs up on another phone and sets a profile photo; the upload's answer. */
fun signUpWithPhoto(base: String, signUp: String): JsonObject {
    // Signing up needs no token, and its data supplies both the access token and the profile uid
    // that the upload needs.
    val auth = serverCall("POST", base + "auth/v1/signup", body = signUp)["data"].asJsonObject
    return uploadPhoto(base, auth["accessToken"].asString, auth["profile"].asJsonObject["uid"].asString, "profilePhoto")
}

/**
 * What the app's start gives the shared client: Koin with the prefs, interceptor and
 * authenticator, a fresh default Realm, and a network that counts as connected.
 */
fun readyClient() {
    val app = RuntimeEnvironment.getApplication()
    // Koin is started only when no context exists, so a second call, or an application that has
    // already started Koin, keeps the existing modules.
    if (GlobalContext.getOrNull() == null) startKoin {
        modules(module {
            single { SettingsPrefs(app) }
            single { ErrorInterceptor(app) }
            // factory rather than single: each lookup builds a new authenticator.
            factory { TokenAuthenticator() }
        })
    }
    Realm.init(app)
    // A random name gives every call an empty Realm as the default.
    Realm.setDefaultConfiguration(RealmConfiguration.Builder().name(UUID.randomUUID().toString()).build())
    val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val caps = ShadowNetworkCapabilities.newInstance()
    // Adding a Wi-Fi transport is what makes the active network count as connected.
    shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    // NetworkChecker is handed this ConnectivityManager directly, so its checks read the shadowed
    // capabilities set above.
    NetworkChecker.INSTANCE.connectivityManager = cm
}
