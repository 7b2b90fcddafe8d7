/*
 * Forwards the push core's log calls to the app's root Logger2, with one method per level
 * (verbose, debug, info, warn, error, fatal) in forms with and without a throwable. Each call
 * first sets the tag on the shared root logger, so that tag stays in place for any later logging
 * through Logger2.root until the next setTag.
 */
package inv.library.push.impl.domain.impl

import logging.Logger2
import ru.melrano.mobile.core.push.api.PushCoreLog

internal class PushLogger : PushCoreLog.Logger {
    override fun d(tag: String, message: String) {
        val logger = Logger2.root
        logger.setTag(tag)
        logger.debug(message)
    }

    override fun e(tag: String, message: String) {
        val logger = Logger2.root
        logger.setTag(tag)
        logger.error(message)
    }

    override fun w(tag: String, message: String) {
        val logger = Logger2.root
        logger.setTag(tag)
        logger.warn(message)
    }

    /**
     * The wtf methods log at fatal level.
     */
    override fun wtf(tag: String, message: String) {
        val logger = Logger2.root
        logger.setTag(tag)
        logger.fatal(message)
    }

    override fun d(tag: String, message: String, tr: Throwable) {
        val logger = Logger2.root
        logger.setTag(tag)
        logger.debugWithThrowable(tr, message)
    }

    override fun e(tag: String, message: String, tr: Throwable) {
        val logger = Logger2.root
        logger.setTag(tag)
        logger.errorWithThrowable(tr, message)
    }

    /**
     * This warn variant also passes the tag to warnWithThrowable, unlike the other variants that
     * take a throwable.
     */
    override fun w(tag: String, message: String, tr: Throwable) {
        val logger = Logger2.root
        logger.setTag(tag)
        logger.warnWithThrowable(tr, tag, message)
    }

    override fun wtf(tag: String, message: String, tr: Throwable) {
        val logger = Logger2.root
        logger.setTag(tag)
        logger.fatalWithThrowable(tr, message)
    }

    /**
     * Logs only the throwable at fatal level, with no message.
     */
    override fun wtf(tag: String, tr: Throwable) {
        val logger = Logger2.root
        logger.setTag(tag)
        logger.fatalThrowable(tr)
    }

    override fun i(tag: String, message: String) {
        val logger = Logger2.root
        logger.setTag(tag)
        logger.info(message)
    }

    override fun v(tag: String, message: String) {
        val logger = Logger2.root
        logger.setTag(tag)
        logger.verbose(message)
    }
}
