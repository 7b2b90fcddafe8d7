/*
 * Pairs an agreement number with its new name under snake_case JSON keys.
 */
package inv.network.request.portfolio

import com.fasterxml.jackson.annotation.JsonProperty

data class AgreementUpdateNameRequest(
    @JsonProperty("agreement_number")
    val agreementNumber: String,
    @JsonProperty("agreement_name")
    val agreementName: String
)
