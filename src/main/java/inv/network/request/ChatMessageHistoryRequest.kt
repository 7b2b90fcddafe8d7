/*
 * Describes a paged request for a chat thread's message history, which Jackson writes in a fixed
 * key order with snake_case names.
 */
package inv.network.request

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder

@JsonPropertyOrder(
    value = [
        "thread_id",
        "start_id",
        "last_id",
        "limit"
    ]
)
data class ChatMessageHistoryRequest(
    @get:JsonProperty(value = "thread_id", access = JsonProperty.Access.READ_ONLY) val threadId: Int,
    @get:JsonProperty(value = "start_id", access = JsonProperty.Access.READ_ONLY) val startId: Int? = null,
    @get:JsonProperty(value = "last_id", access = JsonProperty.Access.READ_ONLY) val lastId: Int? = null,
    @get:JsonProperty(value = "limit", access = JsonProperty.Access.READ_ONLY) val limit: Int? = 40,
)
