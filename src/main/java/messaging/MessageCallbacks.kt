package messaging

/**
 * Told of socket traffic by each read-write socket (ReadWriteSocketImpl): one call per message
 * read, failures included, and one per request written.
 */
interface MessageCallbacks {
    fun onMessageReceived()

    fun onMessageSent()
}
