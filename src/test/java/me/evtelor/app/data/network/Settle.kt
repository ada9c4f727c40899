package me.evtelor.app.data.network

import android.os.Looper
import androidx.lifecycle.LiveData
import me.evtelor.app.enum_.Status
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until the resource leaves LOADING (the call and its saves run on other threads). */
@Suppress("UNCHECKED_CAST")
fun <T> settle(live: LiveData<*>): Resource<T> {
    var last: Resource<T>? = null
    live.observeForever { last = it as Resource<T> }
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        last?.let { if (it.status != Status.LOADING) return it }
        Thread.sleep(10)
    }
    fail("still loading: $last")
    throw AssertionError()
}
