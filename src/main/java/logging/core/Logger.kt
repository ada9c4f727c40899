/*
 * The object's functions and the shared Delegate both forward to Timber; log and debug write at
 * debug level, and error writes at error level.
 */
package logging.core

import timber.log.Timber

/**
 * The app's logger, a thin front for Timber: a tag set first applies to the next line. Java reads
 * it through [instance]; Kotlin may call it directly.
 */
object Logger {

    @JvmField
    val instance = Delegate()

    class Delegate {
        // Timber holds the tag for the calling thread's next log call only, so set it on the same
        // thread just before that call.
        fun setTag(tag: String) {
            Timber.tag(tag)
        }

        fun log(message: String) = Timber.d(message)

        fun debug(message: String) = Timber.d(message)

        fun error(message: String) = Timber.e(message)
    }

    fun setTag(tag: String) = instance.setTag(tag)

    fun log(message: String) = instance.log(message)

    fun debug(message: String) = instance.debug(message)

    fun error(message: String) = instance.error(message)
}
