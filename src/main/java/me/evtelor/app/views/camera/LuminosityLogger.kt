package me.evtelor.app.views.camera

import timber.log.Timber

/**
 * Logs the average luminosity value it is given.
 */
object LuminosityLogger : (Double) -> Unit {
    /**
     * Called with each averaged value; it only logs and keeps no state.
     */
    override fun invoke(luminosity: Double) {
        Timber.d("Average luminosity: $luminosity")
    }
}
