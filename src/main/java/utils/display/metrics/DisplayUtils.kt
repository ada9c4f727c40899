/*
 * Hands out app.util.DisplayUtils's display metrics under a second package name.
 */
package utils.display.metrics

import android.util.DisplayMetrics

/** The profile screen's name for [app.util.DisplayUtils]. */
object DisplayUtils {
    fun getDisplayMetrics(): DisplayMetrics = app.util.DisplayUtils.getDisplayMetrics()
}
