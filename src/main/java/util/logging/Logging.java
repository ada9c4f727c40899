/*
 * Wraps Timber in one shared instance; Timber uses a tag for the next call only, so tag must come
 * right before log.
 */
package util.logging;

import timber.log.Timber;

/** The token authenticator's logger: a thin front for Timber, tag first, then the line. */
public final class Logging {
    public static final Logger INSTANCE = new Logger();

    public static final class Logger {
        public void tag(String tag) {
            Timber.tag(tag);
        }

        public void log(String message) {
            Timber.d(message);
        }
    }
}
