/*
 * Routes the module's log calls to a replaceable Logger. Every method forwards its arguments
 * unchanged to the current logger and does nothing when the logger is null, so setLogger(null)
 * turns logging off. Until setLogger is called, the DefaultLogger is used, and all of its methods
 * do nothing, so logs stay silent until the host app installs its own implementation.
 */
package ru.melrano.mobile.core.push.api

/**
 * Обёртка для логов.
 * По умолчанию используется фейковая реализация логгера [DefaultLogger].
 * Можно установить свою реализацию с помощью вызова [setLogger].
 */
object PushCoreLog {
    /**
     * Volatile so a logger set on one thread is used by log calls made on other threads without
     * locking. Each call reads the field once, through the ?. operator.
     */
    @Volatile
    private var logger: Logger? = DefaultLogger()

    /**
     * Accepts null to disable output. The new logger takes effect for calls made after this write.
     */
    fun setLogger(customLogger: Logger?) {
        logger = customLogger
    }

    fun d(tag: String, message: String) {
        logger?.d(tag, message)
    }

    fun e(tag: String, message: String) {
        logger?.e(tag, message)
    }

    fun w(tag: String, message: String) {
        logger?.w(tag, message)
    }

    fun wtf(tag: String, message: String) {
        logger?.wtf(tag, message)
    }

    fun d(tag: String, message: String, throwable: Throwable) {
        logger?.d(tag, message, throwable)
    }

    fun e(tag: String, message: String, throwable: Throwable) {
        logger?.e(tag, message, throwable)
    }

    fun w(tag: String, message: String, throwable: Throwable) {
        logger?.w(tag, message, throwable)
    }

    /**
     * Unlike the other overloads, this one takes no message and passes only the throwable on, as
     * the Logger interface declares it.
     */
    fun wtf(tag: String, throwable: Throwable) {
        logger?.wtf(tag, throwable)
    }

    fun wtf(tag: String, message: String, throwable: Throwable) {
        logger?.wtf(tag, message, throwable)
    }

    fun i(tag: String, message: String) {
        logger?.i(tag, message)
    }

    fun v(tag: String, message: String) {
        logger?.v(tag, message)
    }

    /**
     * Implemented by the host app to receive logs. The method names follow the levels of
     * android.util.Log: d, e, w, wtf, i and v.
     */
    interface Logger {
        fun d(tag: String, message: String)
        fun e(tag: String, message: String)
        fun w(tag: String, message: String)
        fun wtf(tag: String, message: String)
        fun d(tag: String, message: String, throwable: Throwable)
        fun e(tag: String, message: String, throwable: Throwable)
        fun i(tag: String, message: String)
        fun w(tag: String, message: String, throwable: Throwable)
        fun wtf(tag: String, throwable: Throwable)
        fun wtf(tag: String, message: String, throwable: Throwable)
        fun v(tag: String, message: String)
    }

    /**
     * The no-op logger that is the initial value. Passing a new instance to setLogger silences
     * output just as passing null does.
     */
    class DefaultLogger : Logger {
        override fun d(tag: String, message: String) {
            // nothing
        }

        override fun e(tag: String, message: String) {
            // nothing
        }

        override fun w(tag: String, message: String) {
            // nothing
        }

        override fun wtf(tag: String, message: String) {
            // nothing
        }

        override fun d(tag: String, message: String, throwable: Throwable) {
            // nothing
        }

        override fun e(tag: String, message: String, throwable: Throwable) {
            // nothing
        }

        override fun i(tag: String, message: String) {
            // nothing
        }

        override fun w(tag: String, message: String, throwable: Throwable) {
            // nothing
        }

        override fun wtf(tag: String, throwable: Throwable) {
            // nothing
        }

        override fun wtf(tag: String, message: String, throwable: Throwable) {
            // nothing
        }

        override fun v(tag: String, message: String) {
            // nothing
        }
    }
}
