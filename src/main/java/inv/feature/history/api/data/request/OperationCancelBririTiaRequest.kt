/*
 * Jackson request body that wraps one operation under the "operation" key; @Keep stops code
 * shrinking from removing or renaming it.
 */
package inv.feature.history.api.data.request

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class OperationCancelBririTiaRequest(
    @JsonProperty("operation")
    val operation: OperationBririTiaRequest
)
