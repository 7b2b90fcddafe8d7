/*
 * Signals a chat conversion failure; an internal-only subtype of ChatException.
 */
package inv.feature.chat.impl.domain.exception

internal class ChatConverterException(message: String) : ChatException(message)
