/*
 * Unchecked chat failure visible outside the module, thrown by ChatCoreInteractorImpl.
 */
package inv.feature.chat.impl.domain.exception

class ChatInternalException(message: String) : ChatException(message)
