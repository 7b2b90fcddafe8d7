/*
 * Jackson request body holding a session id, order id, one-time code and signature fields;
 * NON_NULL drops simple_signature only when null, while empty-string defaults are still written.
 */
package inv.network.request.portfolio

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonInclude(JsonInclude.Include.NON_NULL)
data class OperationPlaceRequest(
    val authSessionId: String = "",
    val orderId: String = "",
    val otp: String = "",
    @JsonProperty("simple_signature") val simpleSignature: String? = null,
    @JsonProperty("simple_signature_time") val simpleSignatureTime: String = ""
)
