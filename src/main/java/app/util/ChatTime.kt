package app.util

import app.ble.scan.ViewUtils

/** The local clock time of a chat timestamp, as the chat rows show it. */
fun String.toChatTime(): String = ViewUtils.formatTimestamp(this)
