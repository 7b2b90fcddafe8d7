/*
 * Lambda-compatible callback that receives the new session id string when it is updated.
 */
package ru.pellalor.platform.clickstream.meta.listeners

fun interface SessionIdListener {
    fun sessionIdUpdated(newSessionId: String)
}
