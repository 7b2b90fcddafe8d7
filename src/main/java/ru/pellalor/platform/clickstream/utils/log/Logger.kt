package ru.pellalor.platform.clickstream.utils.log

/**
 * Where the clickstream library writes its log lines; set with ClkstrLogger.setInnerLogger.
 */
interface Logger {
    fun debug(tag: String, message: String)

    fun info(tag: String, message: String)

    fun warning(tag: String, message: String)

    fun error(tag: String, message: String, throwable: Throwable?)
}
