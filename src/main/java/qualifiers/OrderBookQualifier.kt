package qualifiers

/**
 * Names the order book stream and repository that read the mock service instead of the socket.
 */
object OrderBookQualifier
