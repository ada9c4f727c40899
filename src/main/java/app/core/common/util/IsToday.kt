/*
 * Decides whether a server timestamp falls on the device's local today, treating null and
 * unparseable text as not today.
 */
package app.core.common.util

import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId

/** True when this server timestamp (ISO-8601 with offset) falls on today's local date. */
fun String?.isToday(): Boolean {
    if (this == null) return false
    return try {
        OffsetDateTime.parse(this).atZoneSameInstant(ZoneId.systemDefault()).toLocalDate() == LocalDate.now()
    } catch (e: Exception) {
        false
    }
}
