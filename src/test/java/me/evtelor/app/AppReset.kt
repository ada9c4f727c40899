/*
 * stopKoin runs first; then the EventBus default instance field is nulled by reflection, so the
 * next getDefault call builds a new bus.
 */
package me.evtelor.app

import org.greenrobot.eventbus.EventBus
import org.koin.core.context.stopKoin

/**
 * Koin's context and the default EventBus are process-wide, while Robolectric makes a new
 * EvtelorApplication for each test, whose onCreate installs both: each test drops them after.
 */
object AppReset {
    fun reset() {
        stopKoin()
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    }
}
