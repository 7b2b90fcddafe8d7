/*
 * Wraps a typed Message with its optional id, send time and short text.
 */
package push

import inv.library.push.api.domain.model.Message
import java.time.LocalDateTime

data class Push<PAYLOAD>(
    val messageId: String?,
    val sentAt: LocalDateTime,
    val message: Message<PAYLOAD>,
    val shortMessage: String?
)
