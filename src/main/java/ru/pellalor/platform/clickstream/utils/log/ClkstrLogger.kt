package ru.pellalor.platform.clickstream.utils.log

/**
 * The library's one log entry point. Lines go to the logger set with setInnerLogger; until one is
 * set they are dropped.
 */
object ClkstrLogger {
    @Volatile
    private var innerLogger: Logger? = null

    fun setInnerLogger(logger: Logger) {
        innerLogger = logger
    }

    fun debug(tag: String, message: String) {
        innerLogger?.debug(tag, message)
    }

    fun info(tag: String, message: String) {
        innerLogger?.info(tag, message)
    }

    fun warning(tag: String, message: String) {
        innerLogger?.warning(tag, message)
    }

    @JvmOverloads
    fun error(tag: String, message: String, throwable: Throwable? = null) {
        innerLogger?.error(tag, message, throwable)
    }
}
