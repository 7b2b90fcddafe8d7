package ru.pellalor.platform.clickstream.utils.log

import android.util.Log

/**
 * Writes the library's log lines to Logcat under the caller's tag.
 */
class DefaultLogger : Logger {
    override fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    override fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    override fun warning(tag: String, message: String) {
        Log.w(tag, message)
    }

    override fun error(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}
