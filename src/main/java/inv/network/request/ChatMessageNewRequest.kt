/*
 * Carries a new chat message for one thread; Jackson writes thread_id before message and, through
 * READ_ONLY, ignores both keys when reading.
 */
package inv.network.request

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder

@JsonPropertyOrder(
    value = [
        "thread_id",
        "message",
    ]
)
data class ChatMessageNewRequest(
    @get:JsonProperty(value = "thread_id", access = JsonProperty.Access.READ_ONLY) val threadId: Int,
    @get:JsonProperty(value = "message", access = JsonProperty.Access.READ_ONLY) val message: String,
)
