package apimodule

import logging.Logger2
import messaging.MessageCallbacks
import java.util.concurrent.atomic.AtomicLong

/**
 * The network library's MessageCallbacks: counts the socket messages read and written, and logs
 * each count, so socket traffic shows in the debug log.
 */
class ApiModuleImpl : MessageCallbacks {
    private val received = AtomicLong()
    private val sent = AtomicLong()

    override fun onMessageReceived() {
        Logger2.root.apply { setTag(TAG) }.debug("Socket messages received: ${received.incrementAndGet()}")
    }

    override fun onMessageSent() {
        Logger2.root.apply { setTag(TAG) }.debug("Socket messages sent: ${sent.incrementAndGet()}")
    }

    private companion object {
        const val TAG = "SocketTraffic"
    }
}
