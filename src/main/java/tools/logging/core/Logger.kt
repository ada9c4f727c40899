/*
 * Forwards debug messages unchanged to logging.core.Logger under another package name.
 */
package tools.logging.core

/** The profile screen's name for the app's logger, [logging.core.Logger]. */
object Logger {
    fun debug(message: String) = logging.core.Logger.debug(message)
}
