/*
 * Jackson request body that cancels an order by cancelOrderId and carries a simple signature with
 * its time.
 */
package inv.feature.history.api.data.request

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * NON_NULL drops simple_signature from the JSON when signature is null; the other two fields are
 * non-null, so they are always written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@Keep
data class OperationCancelRequest(
    @JsonProperty("cancelOrderId")
    val cancelOrderId: String,
    @JsonProperty("simple_signature")
    val signature: String?,
    @JsonProperty("simple_signature_time")
    val simpleSignatureTime: String
)
