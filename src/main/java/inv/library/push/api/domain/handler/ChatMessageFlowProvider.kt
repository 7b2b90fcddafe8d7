package inv.library.push.api.domain.handler

import inv.library.push.api.domain.model.Message
import inv.library.push.api.domain.model.entity.Chat
import kotlinx.coroutines.flow.StateFlow

interface ChatMessageFlowProvider {
    /**
     * StateFlow keeps only the latest message, null until the first one. A data-class-equal message re-emits nothing.
     */
    val messageFlow: StateFlow<Message<Chat>?>
}
