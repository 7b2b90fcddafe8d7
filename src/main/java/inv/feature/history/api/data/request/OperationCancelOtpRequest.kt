package inv.feature.history.api.data.request

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Query object for with parameters for cancel request
 */
@Keep
data class OperationCancelOtpRequest(
    @JsonProperty("orderId")
    val operationId: String,
    @JsonProperty("accountId")
    val accountId: String
)
