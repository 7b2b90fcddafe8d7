package ru.pellalor.platform.clickstream.meta.listeners

/**
 * Callback invoked with the replacement session identifier whenever the session changes.
 */
interface SessionIdListener {
    fun sessionIdUpdated(newSessionId: String)
}
