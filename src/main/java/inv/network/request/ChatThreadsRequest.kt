/*
 * Requests a page of chat threads; limit and last_id are both required, written in that order, and
 * skipped by Jackson when reading.
 */
package inv.network.request

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder

@JsonPropertyOrder(
    value = [
        "limit",
        "last_id"
    ]
)
data class ChatThreadsRequest(
    @get:JsonProperty(value = "limit", access = JsonProperty.Access.READ_ONLY) val limit: Int ,
    @get:JsonProperty(value = "last_id", access = JsonProperty.Access.READ_ONLY) val lastId: Int,
)
