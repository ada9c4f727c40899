/*
 * Kotlin call forms for two ViewUtils helpers; each forwards at once and adds nothing.
 */
package app.ble.scan

import android.app.Activity
import android.view.View

/** The extension forms some screens call [ViewUtils] helpers by. */
fun View.toggleVisibility() = ViewUtils.toggleVisibility(this)

fun statusBarColorChange(color: Int, activity: Activity) = ViewUtils.setStatusBarColor(color, activity)
