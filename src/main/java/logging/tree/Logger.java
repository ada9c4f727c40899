/*
 * One shared instance with no state; debug and error pass the message straight to Timber at the
 * matching level.
 */
package logging.tree;

import timber.log.Timber;

/** The resource base class's logger: a thin front for Timber. */
public final class Logger {
    public static final Logger instance = new Logger();

    public void debug(String message) {
        Timber.d(message);
    }

    public void error(String message) {
        Timber.e(message);
    }
}
