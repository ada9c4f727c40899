package app.main.ui.utils

import app.ble.scan.ViewUtils

/** The extension form the profile set-up calls [ViewUtils.isValidURL] by. */
fun String?.isValidUrl(): Boolean = ViewUtils.isValidURL(this)
