/*
 * Declares starting and stopping a delayed runnable keyed by an integer message code.
 */
package ru.pellalor.platform.clickstream.handler

interface ITimerHandler {
    fun startTimer(runnable: Runnable, message: Int, delay: Long)

    fun stopTimer(message: Int)
}
