package ru.pellalor.platform.clickstream.network.callbacks

/**
 * Told by the network gateway how a send ended, with the database ids of what was sent.
 */
interface OnEventsSentCallback {
    fun onCrashSentSuccess(id: Long)

    fun onCrashSentFailure(id: Long)

    fun onEventsSentSuccess(dataIds: List<Long>)

    fun onEventsSentFailure(dataIds: List<Long>)
}
