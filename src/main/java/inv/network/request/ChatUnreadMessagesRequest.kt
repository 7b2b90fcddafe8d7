/*
 * Holds one required message id, which Jackson writes as start_id.
 */
package inv.network.request

import com.fasterxml.jackson.annotation.JsonProperty

data class ChatUnreadMessagesRequest(
    @get:JsonProperty("start_id") val startId: Int
)
