/*
 * Cancel result mapped with Jackson, holding an optional auth session id and an order id that
 * defaults to empty.
 */
package inv.feature.history.api.data.response

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class OperationCancelResponse(
    @JsonProperty("authSessionId")
    val authSessionId: String? = null,

    @JsonProperty("orderId")
    val orderId: String = "",
)
