/*
 * Sends a message to the root Logger2 at debug level with no format arguments.
 */
package app.research.convert;

import logging.Logger2;

public final class LogUtil {
    public static final void log(String message) {
        Logger2.root.debug(message, new Object[0]);
    }
}
