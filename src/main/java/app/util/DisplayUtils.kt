/*
 * Reads the system-wide display metrics on every call, so conversions follow the device density
 * and need no context.
 */
package app.util

import android.content.res.Resources
import android.util.DisplayMetrics

/**
 * Screen metrics and dp to pixel conversion, from the system resources.
 */
object DisplayUtils {

    @JvmStatic
    fun getDisplayMetrics(): DisplayMetrics = Resources.getSystem().displayMetrics

    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * getDisplayMetrics().density

    @JvmStatic
    fun dpToPx(dp: Int): Int = dpToPxInt(dp)

    /**
     * Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, which becomes 5.
     */
    @JvmStatic
    fun dpToPxInt(dp: Int): Int = Math.round(dpToPx(dp.toFloat()))

    @JvmStatic
    fun dpToPxFloat(dp: Float): Float = dpToPx(dp)
}
