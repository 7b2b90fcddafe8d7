/*
 * Jackson-mapped result of a non-trade cancel, carrying only a boolean status.
 */
package inv.feature.history.api.data.response

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class OperationNotTradeCancelResponse(
    @JsonProperty("status")
    val status: Boolean,
)
