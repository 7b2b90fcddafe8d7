/*
 * Unchecked base type that both chat exception classes extend, carrying a message.
 */
package inv.feature.chat.impl.domain.exception

abstract class ChatException(message: String) : RuntimeException(message)
