/*
 * Forwards each message unchanged to the core logger's log, which writes at debug level.
 */
package debug.log

/** The notification screen's name for the app's logger, [logging.core.Logger]. */
object Logger {
    fun log(message: String) = logging.core.Logger.log(message)
}
