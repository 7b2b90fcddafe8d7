/*
 * A chat payload; both fields have defaults, so Chat() builds an UNKNOWN-category message with
 * empty text.
 */
package inv.library.push.api.domain.model.entity

import androidx.annotation.Keep

@Keep
data class Chat (
    val category: ChatMessageCategory = ChatMessageCategory.UNKNOWN,
    val message: String = ""
)
