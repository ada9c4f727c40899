package me.evtelor.app.views.camera

import w.a.a

/**
 * Logs the average luminosity value it is given.
 */
object LuminosityLogger : (Double) -> Unit {
    /**
     * Called with each averaged value; it only logs and keeps no state.
     */
    override fun invoke(luminosity: Double) {
        a.a_4.c("Average luminosity: $luminosity")
    }
}
